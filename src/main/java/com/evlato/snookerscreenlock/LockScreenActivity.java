/*
 * Shows a snooker-themed screen over the keyguard, with the clock drawn by ClockUpdater on create
 * and again on every resume. It reads "list" and "sound" from the shared "data" preferences. When
 * the lock is disabled it finishes at once; otherwise a touch on touchImage plays a timed sequence
 * of frame animations and an optional sound, then closes. One Handler holds the delayed steps, and
 * onDestroy clears them and releases both players.
 */
package com.evlato.snookerscreenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlato.screenlockpro.R;

public class LockScreenActivity extends Activity{
	ImageView leftImage,touchImage,rightImage;
	AnimationDrawable leftAnimation,rightAnimation;
	TextView  timeText,dateText;
	SharedPreferences prefs;
	MediaPlayer strikeSound,collideSound;
	boolean soundEnabled;
	/**
	 * Shared by every delayed step, so onDestroy can cancel all of them at once with
	 * removeCallbacksAndMessages(null).
	 */
	private final Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These flags keep the screen on, show this window above the keyguard and hide the status
		// bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.sonukar);
		// Immersive sticky mode also hides the navigation bar, and bars revealed by a swipe hide
		// again by themselves.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	
		leftImage = (ImageView)findViewById(R.id.i1);
		touchImage = (ImageView)findViewById(R.id.i9);
		rightImage = (ImageView)findViewById(R.id.i2);

		timeText = (TextView)findViewById(R.id.time);
		dateText = (TextView)findViewById(R.id.date);
		ClockUpdater clockUpdater = new ClockUpdater(timeText,dateText);
		clockUpdater.updateClock();

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/didot.ttf");
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
	
		prefs = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
		// A missing key counts as "enable", so a first run shows the lock.
		String lockState = prefs.getString("list","enable");
		prefs.getString("type","umb");
		
		
	
		leftImage.setBackgroundResource(R.drawable.changer);
		// The cast requires changer and changer1 to be animation lists; their frames start only
		// when start() is called on touch.
		leftAnimation = (AnimationDrawable) leftImage.getBackground();			

		rightImage.setBackgroundResource(R.drawable.changer1);
		rightAnimation = (AnimationDrawable) rightImage.getBackground();
		
		soundEnabled = prefs.getBoolean("sound", true);
		
		final RotateAnimation rotateAnimation = new RotateAnimation(0, 350,30,15);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(900);
		AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wave_scale);
		
			strikeSound = MediaPlayer.create(this, R.raw.strike);
		collideSound = MediaPlayer.create(this, R.raw.collide);
	
		
		
		
		try
		{

			if(lockState.equals("enable"))
			{

				// Starts the service from here as well, while the lock is enabled.
				startService(new Intent(this,LockScreenService.class));

				// Timeline in milliseconds after a touch: at 0 the touch target hides and the left
				// frames start; at 600 the collision sound plays if enabled; at 2000 the right
				// frames start; at 3800 the slide-out transition runs and the screen finishes.
				touchImage.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {

						touchImage.setAnimation(null);
						touchImage.setVisibility(View.INVISIBLE);
						leftAnimation.start();
						handler.postDelayed(new Runnable() {
							public void run()
							{
								overridePendingTransition(R.anim.righttoleft,R.anim.stable);
								finish();

							}
						}, 3800);	
						handler.postDelayed(new Runnable() {
							public void run() {
			
								if (soundEnabled) {
									collideSound.start();
								}
							}
						}, 600);

						handler.postDelayed(new Runnable() {
							public void run() {
							}
						}, 800);
						handler.postDelayed(new Runnable() {
							public void run() {
							}
						}, 1500);
										handler.postDelayed(new Runnable() {
							public void run() {
							
								rightAnimation.start();
							}
						}, 2000);

						// return true always
						return true;
					}
				});
			}
			else
			{
				// The lock is off, so the screen closes without waiting for a touch.
				finish();
			}

		}
		catch(Exception e)
		{


		}
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		timeText = (TextView)findViewById(R.id.time);
		dateText = (TextView)findViewById(R.id.date);
		ClockUpdater clockUpdater = new ClockUpdater(timeText,dateText);
		clockUpdater.updateClock();

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/didot.ttf");
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
	}
	/**
	 * Left empty so that the back key does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending steps are dropped first so finish or a sound never runs on a destroyed activity;
		// then both players are freed.
		handler.removeCallbacksAndMessages(null);
		strikeSound.release();
		collideSound.release();
	}

}
