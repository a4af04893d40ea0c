/*
 * Robolectric tests of MainActivity's two ways out. A tap on the tap view reveals four theme
 * views, and picking one starts that theme's launch screen and stops the other themes' lock
 * services. Pressing back starts the list activity and finishes this one, and each row of that
 * list starts the matching launch screen. Three arrays are indexed in parallel by theme, and the
 * list rows follow the same order.
 */
package com.evlato.screenlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Index i of THEME_VIEWS, LAUNCH_SCREENS and SERVICES belongs to one theme; reordering one
	 * array alone breaks both tests.
	 */
	static final int[] THEME_VIEWS = { R.id.football, R.id.snookar, R.id.umbrella, R.id.treasure };
	static final Class<?>[] LAUNCH_SCREENS = { com.evlato.footballscreeenlock.LaunchActivity.class,
			com.evlato.snookerscreenlock.LaunchActivity.class, com.evlato.umrellascreenlock.LaunchActivity.class,
			com.ixvidor.LaunchActivity.class };
	static final Class<?>[] SERVICES = { com.evlato.footballscreeenlock.LockScreenService.class,
			com.evlato.snookerscreenlock.LockScreenService.class, com.evlato.umrellascreenlock.LockScreenService.class,
			com.ixvidor.LockScreenService.class };

	/**
	 * Runs before each test.
	 */
	@Before
	public void framesFollowTheClock() {
		// The shadow's zoom pulse never ends: frames must wait for the clock, as on a device.
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Moves the main looper's clock on by millis and runs every task that falls due, which
	 * includes frames while the choreographer is paused.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void tapRevealsThemesAndPickOpensItsLaunchScreenStoppingTheOthers() {
		for (int theme = 0; theme < THEME_VIEWS.length; theme++) {
			// A fresh activity for each theme, so the started and stopped queues read below hold
			// only this pick's intents.
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			View themeView = activity.findViewById(THEME_VIEWS[theme]);
			assertEquals(View.INVISIBLE, themeView.getVisibility());

			activity.findViewById(R.id.tap).performClick();
			// The test expects the reveal to be complete 2300 ms after the tap, and the pick to
			// take effect within 700 ms.
			idleFor(2300);
			assertEquals(View.VISIBLE, themeView.getVisibility());

			themeView.performClick();
			idleFor(700);
			ShadowActivity shadow = shadowOf(activity);
			assertEquals(LAUNCH_SCREENS[theme].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			List<String> stopped = new ArrayList<>();
			// Drains the stopped-service queue until it returns null.
			for (Intent intent; (intent = shadow.getNextStoppedService()) != null;) {
				stopped.add(intent.getComponent().getClassName());
			}
			for (int other = 0; other < SERVICES.length; other++) {
				// For theme 1 (snooker), services 0, 2 and 3 must be stopped and service 1 must
				// not.
				assertEquals(other != theme, stopped.contains(SERVICES[other].getName()));
			}
		}
	}

	@Test
	public void backOpensTheListWhoseRowsOpenTheirThemes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(apps.list.MainActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		apps.list.MainActivity listScreen = Robolectric.buildActivity(apps.list.MainActivity.class, list).setup().get();
		ListView rows = listScreen.getListView();
		assertEquals(LAUNCH_SCREENS.length, rows.getCount());
		for (int row = 0; row < LAUNCH_SCREENS.length; row++) {
			// Clicks at position row with id row and no view.
			rows.performItemClick(null, row, row);
			assertEquals(LAUNCH_SCREENS[row].getName(),
					shadowOf(listScreen).getNextStartedActivity().getComponent().getClassName());
		}
		// Null here means each row click started exactly one activity.
		assertNull(shadowOf(listScreen).getNextStartedActivity());
	}
}
