/*
 * Robolectric tests of the rate dialog opened from a launch screen's menu and of RateMeHelper's
 * rule for offering it. The tests show the rule's arguments as a number of days and a number of
 * launches. Rating and "no thanks" turn the offer off for good, while close leaves it on. The
 * helper reads the main looper's clock, which the tests move forward.
 */
package com.evlato.screenlockpro;

import static com.evlato.screenlockpro.LaunchScreensTest.pickMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.quabetra.ids.ResourceIds;
import com.quabetra.rateme.RateMeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the helper reads the host's clock, which the test moves on.
@Config(instrumentedPackages = "com.quabetra.rateme")
public class RateDialogTest {
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Picks the rateapp menu item, runs the looper so the dialog shows, and returns the latest
	 * dialog, asserting it is visible.
	 */
	private static Dialog openFromMenu(Activity activity) {
		assertTrue(pickMenuItem(activity, R.id.rateapp));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void rateOpensTheStorePageAndTheDialogIsNotOfferedAgain() {
		Activity activity = Robolectric.setupActivity(com.evlato.footballscreeenlock.LaunchActivity.class);
		Dialog dialog = openFromMenu(activity);
		View rate = dialog.findViewById(ResourceIds.Views.buttonRateMe);
		// Football asks for a star before it shows the rate button.
		assertEquals(View.GONE, rate.getVisibility());
		((RatingBar) dialog.findViewById(ResourceIds.Views.ratingBar)).setRating(5);
		assertEquals(View.VISIBLE, rate.getVisibility());
		// Football also shows the share button.
		assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.Views.buttonShare).getVisibility());

		rate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.evlato.screenlockpro", store.getDataString());
		assertFalse(dialog.isShowing());
		// False even with thresholds of 0 days and 0 launches, so rating sets a lasting opt-out.
		assertFalse(RateMeHelper.shouldShowRateDialog(activity, 0, 0));
	}

	@Test
	public void noThanksClosesItForGoodAndCloseOnlyCloses() {
		Activity activity = Robolectric.setupActivity(com.evlato.snookerscreenlock.LaunchActivity.class);
		Dialog dialog = openFromMenu(activity);
		// Snooker hides the share button, unlike football.
		assertEquals(View.GONE, dialog.findViewById(ResourceIds.Views.buttonShare).getVisibility());
		dialog.findViewById(ResourceIds.Views.buttonClose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Still true after close, so the dialog can be opened again.
		assertTrue(RateMeHelper.shouldShowRateDialog(activity, 0, 0));

		dialog = openFromMenu(activity);
		dialog.findViewById(ResourceIds.Views.buttonThanks).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Now false, so "no thanks" is lasting like rating.
		assertFalse(RateMeHelper.shouldShowRateDialog(activity, 0, 0));
	}

	@Test
	public void helperWaitsForTheDaysAndTheLaunches() {
		Context context = RuntimeEnvironment.getApplication();
		for (int launch = 1; launch <= 3; launch++) {
			RateMeHelper.registerLaunch(context);
		}
		// Moves the clock one day past the three launches.
		MainActivityTest.idleFor(DAY);
		// With one day elapsed, 3 launches are short of 4, so false. The fourth launch below meets
		// both thresholds, but 1 day is short of 2.
		assertFalse("three launches", RateMeHelper.shouldShowRateDialog(context, 1, 4));
		RateMeHelper.registerLaunch(context);
		assertTrue(RateMeHelper.shouldShowRateDialog(context, 1, 4));
		assertFalse("one day", RateMeHelper.shouldShowRateDialog(context, 2, 4));
	}
}
