/*
 * Opens each theme's lock screen under Robolectric and drives its unlock gesture, checking
 * animations, sounds and when the screen closes as idleFor advances time. setData writes the
 * "data" preferences the screens read, and running, playing and touch inspect or drive views and
 * private MediaPlayer fields by name. The last tests cover release on destroy, back and disabled
 * behaviour, and each service's screen-off receiver.
 */
package com.evlato.screenlockpro;

import static com.evlato.screenlockpro.MainActivityTest.SERVICES;
import static com.evlato.screenlockpro.MainActivityTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
	static final Class<?>[] LOCK_SCREENS = { com.evlato.footballscreeenlock.LockScreenActivity.class,
			com.evlato.snookerscreenlock.LockScreenActivity.class, com.evlato.umrellascreenlock.LockScreenActivity.class,
			com.ixvidor.LockScreenActivity.class };

	@Before
	public void setUp() {
		// The lock screens animate without end; the host plays every raw sound as one second long.
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * commit writes synchronously, so the value is in place before the next screen opens; any
	 * value that is not a Boolean must be a String.
	 */
	static void setData(String key, Object value) {
		android.content.SharedPreferences.Editor data = RuntimeEnvironment.getApplication()
				.getSharedPreferences("data", 0).edit();
		if (value instanceof Boolean) {
			data.putBoolean(key, (Boolean) value);
		} else {
			data.putString(key, (String) value);
		}
		data.commit();
	}

	static Activity open(int theme) {
		return Robolectric.setupActivity(LOCK_SCREENS[theme].asSubclass(Activity.class));
	}

	static boolean running(Activity activity, int image) {
		// The view's background must be an AnimationDrawable, or the cast fails.
		return ((AnimationDrawable) activity.findViewById(image).getBackground()).isRunning();
	}

	static boolean playing(Activity activity, String player) {
		// Reads the private field by name, so renaming a player field breaks these tests.
		MediaPlayer sound = ReflectionHelpers.getField(activity, player);
		return shadowOf(sound).getState() == ShadowMediaPlayer.State.STARTED;
	}

	static void touch(Activity activity, int view, int action) {
		// Down and event time are 0, the touch is at (10, 10), with no meta state.
		activity.findViewById(view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void footballKickPlaysTheBallAndClosesAfterTwoAndAHalfSeconds() {
		setData("sound", true);
		Activity activity = open(0);
		MediaPlayer crowd = ReflectionHelpers.getField(activity, "crowdSound");
		// Makes the shadow act like a real player for calls made in the wrong state.
		shadowOf(crowd).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		touch(activity, R.id.i9, MotionEvent.ACTION_DOWN);
		assertTrue(running(activity, R.id.i1));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.i9).getVisibility());
		assertTrue(playing(activity, "kickSound"));
		// The rest of the same touch starts no second kick.
		idleFor(100);
		touch(activity, R.id.i9, MotionEvent.ACTION_MOVE);
		idleFor(100);
		touch(activity, R.id.i9, MotionEvent.ACTION_UP);
		// Time since the kick is 100 + 100 + 2200 = 2400 ms, so the crowd plays and the screen
		// stays open; the next 100 ms reaches 2500 and closes it.
		idleFor(2200);
		assertTrue(playing(activity, "crowdSound"));
		assertFalse(activity.isFinishing());
		idleFor(100);
		assertTrue(activity.isFinishing());
		idleFor(500);
		// 500 ms after closing, the crowd player has been stopped.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(crowd).getState());
	}

	@Test
	public void snookerStrikePlaysLeftThenRightAndClosesAtThreePointEightSeconds() {
		Activity activity = open(1);
		touch(activity, R.id.i9, MotionEvent.ACTION_DOWN);
		assertTrue(running(activity, R.id.i1));
		assertFalse(running(activity, R.id.i2));
		idleFor(600);
		// Snooker's sound is on until its toggle mutes it.
		assertTrue(playing(activity, "collideSound"));
		idleFor(1400);
		assertTrue(running(activity, R.id.i2));
		// 600 + 1400 + 1799 = 3799 ms, one short of the 3800 ms close.
		idleFor(1799);
		assertFalse(activity.isFinishing());
		idleFor(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void umbrellaSliderShowsTheFrameOfItsBandAndClosesFromNinetyOne() {
		Activity activity = open(2);
		SeekBar slider = activity.findViewById(R.id.vertical_Seekbar);
		// Pairs of progress and expected frame: 10 and 11, and 30 and 31, sit on band edges, while
		// 80 to 90 share um9.
		int[][] bands = { { 10, R.drawable.um2 }, { 11, R.drawable.um3 }, { 30, R.drawable.um4 },
				{ 31, R.drawable.um5 }, { 50, R.drawable.um6 }, { 60, R.drawable.um7 }, { 70, R.drawable.um8 },
				{ 80, R.drawable.um9 }, { 90, R.drawable.um9 } };
		for (int[] band : bands) {
			slider.setProgress(band[0]);
			assertEquals("progress " + band[0], band[1],
					shadowOf(activity.findViewById(R.id.i1).getBackground()).getCreatedFromResId());
		}
		assertFalse(playing(activity, "backgroundMusic"));
		// Below 91, no amount of time closes the screen.
		idleFor(2000);
		assertFalse(activity.isFinishing());
		slider.setProgress(91);
		// Closing starts at 91 and takes exactly 1000 ms.
		idleFor(999);
		assertFalse(activity.isFinishing());
		idleFor(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void treasureKeyPlaysKeyChangeAndLockerAndClosesAtThreeAndAHalfSeconds() {
		// Sound is muted, so coinSound must stay silent through the whole unlock.
		setData("sound", false);
		Activity activity = open(3);
		activity.findViewById(R.id.key).performClick();
		assertTrue(running(activity, R.id.key));
		idleFor(1100);
		assertTrue(running(activity, R.id.change));
		idleFor(1050);
		assertTrue(running(activity, R.id.locker));
		assertFalse(playing(activity, "coinSound"));
		// 1100 + 1050 + 1349 = 3499 ms; the next 1 ms reaches 3500.
		idleFor(1349);
		assertFalse(activity.isFinishing());
		idleFor(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLockScreenClosedMidUnlockReleasesItsSoundsAndPlaysNoMore() {
		setData("sound", true);
		String[][] sounds = { { "kickSound", "crowdSound" }, { "strikeSound", "collideSound" }, { "backgroundMusic" },
				{ "coinSound" } };
		for (int theme = 0; theme < LOCK_SCREENS.length; theme++) {
			ActivityController<? extends Activity> lock = Robolectric
					.buildActivity(LOCK_SCREENS[theme].asSubclass(Activity.class)).setup();
			Activity activity = lock.get();
			if (theme < 2) {
				touch(activity, R.id.i9, MotionEvent.ACTION_DOWN);
			} else if (theme == 2) {
				((SeekBar) activity.findViewById(R.id.vertical_Seekbar)).setProgress(91);
			} else {
				activity.findViewById(R.id.key).performClick();
			}
			for (String sound : sounds[theme]) {
				shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, sound))
						.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			}
			// The screen is destroyed mid-unlock. 4000 ms covers every theme's close time, the
			// longest being 3800 ms, and END shows each player was released.
			lock.pause().stop().destroy();
			idleFor(4000);
			for (String sound : sounds[theme]) {
				assertEquals(sound, ShadowMediaPlayer.State.END,
						shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, sound)).getState());
			}
		}
	}

	@Test
	public void backNeverClosesAndADisabledLockClosesAtOnce() {
		for (int theme = 0; theme < LOCK_SCREENS.length; theme++) {
			setData("list", "enable");
			Activity activity = open(theme);
			// Back leaves an enabled lock open.
			activity.onBackPressed();
			assertFalse(activity.isFinishing());

			setData("list", "disable");
			// With "disable" stored, the screen finishes during its own setup.
			assertTrue(open(theme).isFinishing());
		}
	}

	@Test
	public void serviceOpensItsLockScreenWhenTheDisplayGoesOffUntilStopped() {
		Context app = RuntimeEnvironment.getApplication();
		for (int theme = 0; theme < SERVICES.length; theme++) {
			// create alone runs onCreate, which registers the receiver.
			ServiceController<?> service = Robolectric.buildService(SERVICES[theme].asSubclass(android.app.Service.class))
					.create();
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			shadowOf(Looper.getMainLooper()).idle();
			// The service's start is recorded on the application's shadow, and taking it removes
			// it from the queue.
			Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(LOCK_SCREENS[theme].getName(), lock.getComponent().getClassName());
			assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

			service.destroy();
			// After destroy the receiver is gone, so the same broadcast starts nothing.
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}
}
