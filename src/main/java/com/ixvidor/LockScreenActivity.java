/*
 * Shows the lock screen over the keyguard, with the clock drawn by DateTimeDisplay and a tappable
 * key whose timed frame animations end by closing the screen. onCreate reads the "data"
 * preferences: when "list" is not "enable" it finishes at once. Otherwise it restarts
 * LockScreenService, places the key and glow, starts the glow blinking and wires the key's tap. A
 * Handler schedules the tap's steps, and onDestroy clears it and frees the coin sound. Back is
 * ignored and HOME is consumed, so while the lock is enabled the tap sequence is the one path here
 * that calls finish.
 */
package com.ixvidor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlato.screenlockpro.R;

public class LockScreenActivity extends Activity {
	int screenWidth;
	int screenHeight;
	ImageView glowImage;
	ImageView keyImage;
	AlphaAnimation blinkAnimation;
	AnimationDrawable changeAnimation;
	AnimationDrawable lockerAnimation;
	AnimationDrawable keyAnimation;
	ImageView lockerImage;
	SharedPreferences prefs;
	RelativeLayout keyLayout;
	TextView timeText;
	TextView dateText;
	private Handler handler = new Handler();
	public static boolean running=false;
	MediaPlayer coinSound;
	boolean soundOn;
	ImageView changeImage;
	RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard, and
		// FLAG_KEEP_SCREEN_ON keeps the display on while it is visible.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		rootLayout = (RelativeLayout) findViewById(R.id.linear);
		running=true;
		prefs = this.getApplicationContext().getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		
		keyImage = (ImageView) findViewById(R.id.key);

		timeText = (TextView) findViewById(R.id.time);
		dateText = (TextView) findViewById(R.id.date);
		
		DateTimeDisplay clockUpdater = new DateTimeDisplay(timeText,dateText);
		clockUpdater.refresh();
		
		// This is read once per creation, so a change to the sound toggle applies the next time
		// this activity is created.
		soundOn=prefs.getBoolean("sound", true);
		changeImage=(ImageView)findViewById(R.id.change);
		
		Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/didot.ttf");
        timeText.setTypeface(myfont);
        dateText.setTypeface(myfont);
		String lockState = prefs.getString("list", "enable"); 
		
		prefs.getString("type", "tre");
		coinSound=MediaPlayer.create(LockScreenActivity.this, R.raw.coins_sound);
		
		
		
		try {
			 // A missing "list" value counts as enabled. Any exception thrown during the setup
			 // below is caught and dropped without finishing the activity.
			 if (lockState.equals("enable")) {
				
				startService(new Intent(this, LockScreenService.class));
				screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				screenHeight = getWindowManager().getDefaultDisplay().getHeight();
				
				// Copying the current layout params keeps the key's width and height. The margins
				// come from integer resources, so the position can differ by device configuration.
				ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(keyImage.getLayoutParams());
			    margins.setMargins(getResources().getInteger(R.integer.mar_left_key), getResources().getInteger(R.integer.mar_top_key), 0, 0);
			   
			    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(margins);
				
			    keyImage.setLayoutParams(lp);
				
			    glowImage = (ImageView) findViewById(R.id.glow);
			    
			    ViewGroup.MarginLayoutParams glowImagemargin = new ViewGroup.MarginLayoutParams(glowImage.getLayoutParams());
			    glowImagemargin.setMargins(getResources().getInteger(R.integer.mar_left_glow), getResources().getInteger(R.integer.mar_top_glow), 0, 0);
			    RelativeLayout.LayoutParams lpg = new RelativeLayout.LayoutParams(glowImagemargin);
			    glowImage.setLayoutParams(lpg);
			    
				LinearLayout lockbuttons = (LinearLayout) findViewById(R.id.homelinearlayout);

				lockerImage = (ImageView) findViewById(R.id.locker);
				keyLayout = (RelativeLayout) findViewById(R.id.key_rel);
		
				// Fades the glow from opaque to transparent over 800 ms and back again, repeating
				// until the key tap cancels it.
				blinkAnimation = new AlphaAnimation(
						1, 0);
				blinkAnimation.setDuration(800);
				blinkAnimation
						.setInterpolator(new LinearInterpolator());
				blinkAnimation
						.setRepeatCount(Animation.INFINITE);
				blinkAnimation
						.setRepeatMode(Animation.REVERSE);
				glowImage.startAnimation(blinkAnimation);
	
				keyImage.setBackgroundResource(R.drawable.coin_changer);
				// Each AnimationDrawable is taken from the background just set, so these casts
				// require the three drawables to be animation lists.
				keyAnimation = (AnimationDrawable) keyImage
						.getBackground();
					
					lockerImage
							.setBackgroundResource(R.drawable.san_changer);

					lockerAnimation = (AnimationDrawable) lockerImage
							.getBackground();

					changeImage = (ImageView) findViewById(R.id.change);
					try {
						changeImage
								.setBackgroundResource(R.drawable.fot_changer);
					} catch (Exception e) {
					}

					changeAnimation = (AnimationDrawable) changeImage
							.getBackground();

				// Delays count from the tap. At 1100 ms the key animation gives way to the change
				// animation. At 2150 ms the coin sound plays if enabled and the locker animation
				// starts. At 3500 ms the screen finishes with a right-to-left transition. The
				// listener stays attached, so a second tap before then schedules a second full set
				// of steps.
				keyImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						blinkAnimation.cancel();
						glowImage.setAnimation(null);
						glowImage.setVisibility(View.INVISIBLE);
						keyAnimation.start();
						
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								keyAnimation.stop();
								keyImage.setAnimation(null);
								keyImage.setVisibility(View.INVISIBLE);
								changeAnimation.start();
								
							}
						}, 1100);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if(soundOn){
								coinSound.start();
								}
								keyImage.setBackgroundResource(0);
								changeAnimation.stop();
								keyImage.setVisibility(View.INVISIBLE);
								lockerAnimation.start();
								
							}
						}, 2150);

						handler.postDelayed(new Runnable() {
			
							@Override
							public void run() {
								if(soundOn){
									coinSound.stop();
									}
								lockerImage.setBackgroundResource(0);
								LockScreenActivity.this.overridePendingTransition(R.anim.righttoleft, R.anim.stable);
								finish();
							}
						}, 3500);

					}

				});

			} else {
				finish();
			}
		
		} catch (Exception exception) {
		}
			

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
	    // HOME is reported as handled and skips the default handling; every other key goes to the
	    // superclass.
	    switch(keycode) {
	    case KeyEvent.KEYCODE_HOME:
	    	 return true;
	    }

	    return super.onKeyDown(keycode, e);
	}
	
	@Override
	public void onBackPressed() {
		// Back is only logged. super is not called, so back never finishes this activity.
		Log.e("LockScreenActivity", "BackPressed");
		return;
	}

	@Override
	public void onDestroy() {
			super.onDestroy();
			// Removing every pending callback stops the scheduled tap steps from touching views or
			// the released player after destruction.
			handler.removeCallbacksAndMessages(null);
			coinSound.release();
		}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		// The clock is redrawn on every resume, so returning to the screen shows the current time.
		timeText = (TextView) findViewById(R.id.time);
		dateText = (TextView) findViewById(R.id.date);
		
		DateTimeDisplay clockUpdater = new DateTimeDisplay(timeText,dateText);
		clockUpdater.refresh();
		Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/didot.ttf");
        timeText.setTypeface(myfont);
        dateText.setTypeface(myfont);
		
	}
}
