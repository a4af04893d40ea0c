/*
 * Opens each theme's launch screen, in the order of MainActivityTest's LAUNCH_SCREENS with its
 * SERVICES alongside, and checks the lock switch, the sound toggle and the popup menu. open runs
 * the full create, start and resume setup. withText finds a view by its text, and pickMenuItem
 * opens the popup and calls its listener directly.
 */
package com.evlato.screenlockpro;

import static com.evlato.screenlockpro.MainActivityTest.LAUNCH_SCREENS;
import static com.evlato.screenlockpro.MainActivityTest.SERVICES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ToggleButton;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

	static Activity open(Class<?> launchScreen) {
		return (Activity) Robolectric.setupActivity(launchScreen.asSubclass(Activity.class));
	}

	static View withText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Fails with an index error when no view's text contains the given text, ignoring case.
		return found.get(0);
	}

	@Test
	public void openingTurnsTheLockOnAndStopStartTurnIt() {
		for (int theme = 0; theme < LAUNCH_SCREENS.length; theme++) {
			Activity activity = open(LAUNCH_SCREENS[theme]);
			// The "data" preferences in mode 0 (private) are the store the launch screens share;
			// "list" holds enable or disable.
			SharedPreferences data = activity.getSharedPreferences("data", 0);
			ShadowActivity shadow = shadowOf(activity);
			assertEquals("enable", data.getString("list", null));
			// getNextStartedService takes one entry from the queue, so each later call sees only
			// newer starts.
			assertEquals(SERVICES[theme].getName(), shadow.getNextStartedService().getComponent().getClassName());
			assertEquals("Screen lock is on", ShadowToast.getTextOfLatestToast());

			withText(activity, "Stop").performClick();
			assertEquals("disable", data.getString("list", null));
			assertEquals(SERVICES[theme].getName(), shadow.getNextStoppedService().getComponent().getClassName());
			assertEquals("Screen lock is off", ShadowToast.getTextOfLatestToast());

			withText(activity, "Start").performClick();
			assertEquals("enable", data.getString("list", null));
			assertEquals(SERVICES[theme].getName(), shadow.getNextStartedService().getComponent().getClassName());
		}
	}

	@Test
	public void soundToggleStoresWhatCheckedMeansInItsTheme() {
		// Football and umbrella: checked plays sound. Snooker and treasure: checked mutes it.
		boolean[] soundWhenChecked = { true, false, true, false };
		for (int theme = 0; theme < LAUNCH_SCREENS.length; theme++) {
			Activity activity = open(LAUNCH_SCREENS[theme]);
			SharedPreferences data = activity.getSharedPreferences("data", 0);
			ToggleButton toggle = activity.findViewById(R.id.sound);
			for (int click = 0; click < 2; click++) {
				toggle.performClick();
				// For snooker (false), a checked toggle means sound is false.
				boolean sound = toggle.isChecked() == soundWhenChecked[theme];
				// The default is the opposite of the expected value, so a missing key also fails.
				assertEquals(sound, data.getBoolean("sound", !sound));
				// Opened again, the toggle shows what is stored.
				assertEquals(toggle.isChecked(), ((ToggleButton) open(LAUNCH_SCREENS[theme]).findViewById(R.id.sound)).isChecked());
			}
		}
	}

	static boolean pickMenuItem(Activity activity, int item) {
		activity.findViewById(R.id.pop_up).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The test asserts the listener's return value, which says whether it handled the item.
		return shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
	}

	@Test
	public void menuOpensAboutShareFeedbackAndMoreApps() {
		String list = apps.list.MainActivity.class.getName();
		// Themes 0 and 1 open the list, theme 2 handles nothing, and theme 3 opens the
		// MainActivity of this test's package.
		String[] moreApps = { list, list, null, MainActivity.class.getName() };
		for (int theme = 0; theme < LAUNCH_SCREENS.length; theme++) {
			Activity activity = open(LAUNCH_SCREENS[theme]);
			ShadowActivity shadow = shadowOf(activity);

			assertTrue(pickMenuItem(activity, R.id.about));
			Intent about = shadow.getNextStartedActivity();
			assertEquals(com.ixvidor.About.class.getName(), about.getComponent().getClassName());
			Activity aboutScreen = Robolectric.buildActivity(com.ixvidor.About.class, about).setup().get();
			// isShown is true only when the view and all its ancestors are visible and attached.
			assertTrue(withText(aboutScreen, "lock screen themes").isShown());

			assertTrue(pickMenuItem(activity, R.id.tell_friendshome));
			Intent share = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, share.getAction());
			Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

			assertTrue(pickMenuItem(activity, R.id.feedBack));
			assertEquals(com.dramenia.FeedBack.class.getName(),
					shadow.getNextStartedActivity().getComponent().getClassName());

			assertEquals(moreApps[theme] != null, pickMenuItem(activity, R.id.more_app));
			Intent more = shadow.getNextStartedActivity();
			// A null entry means no activity may start.
			assertEquals(moreApps[theme], more == null ? null : more.getComponent().getClassName());
			// A theme without more apps must also stay open.
			assertFalse(moreApps[theme] == null && activity.isFinishing());
		}
	}
}
