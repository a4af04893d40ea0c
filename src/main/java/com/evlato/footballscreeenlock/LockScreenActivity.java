/*
 * Full-screen lock screen shown above the keyguard: it displays the clock, bounces a kicker and
 * its shadow, and waits for a touch on the kicker. A touch plays the kick sound when enabled,
 * hides the kicker and shadow, and runs the ball's frame animation. A 2.5-second CountDownTimer
 * then stops the sounds and finishes the activity. The "list" and "sound" values written by
 * LaunchActivity are read once from the "data" preferences, and if "list" is not "enable" the
 * activity finishes at once.
 */
package com.evlato.footballscreeenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlato.screenlockpro.R;

public class LockScreenActivity extends Activity {

	ImageView footballImage;
	TextView timeView;
	TextView dateView;
	ImageView kickerImage;
	ImageView shadowImage;
	AnimationDrawable frameAnimation;
	MediaPlayer kickSound;
	MediaPlayer crowdSound;
	SharedPreferences preferences;
	boolean soundEnabled;
	CountDownTimer kickTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		// SHOW_WHEN_LOCKED lets the window appear above the keyguard, and KEEP_SCREEN_ON keeps the
		// display on while the window is visible.
		window.addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_main_foot);
		footballImage=(ImageView) findViewById(R.id.i1);
		kickerImage = (ImageView) findViewById(R.id.i9);
		kickSound=MediaPlayer.create(LockScreenActivity.this, R.raw.foot_kick_cut);
		crowdSound = MediaPlayer.create(LockScreenActivity.this, R.raw.foot_crowd_1);
		timeView = (TextView)findViewById(R.id.time);
		dateView = (TextView)findViewById(R.id.date);
		shadowImage = (ImageView)findViewById(R.id.shad);
		// Writes the time once here; onResume writes it again each time the activity comes to the
		// foreground.
		new ClockTextUpdater(timeView, dateView).updateDisplay();
		Typeface font=Typeface.createFromAsset(this.getAssets(),"fonts/didot.ttf");
		timeView.setTypeface(font);
		dateView.setTypeface(font);
		preferences = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
		String lockState = preferences.getString("list", "enable");
		preferences.getString("type","umb");
		// Read only here, so toggling sound in LaunchActivity does not affect an instance that
		// already exists.
		soundEnabled = preferences.getBoolean("sound", false);
		footballImage.setBackgroundResource(R.drawable.fot_changer_1);
		LinearInterpolator lin = new LinearInterpolator();
		// The background set from fot_changer_1 must be an animation-list drawable, or this cast
		// throws.
		frameAnimation = (AnimationDrawable) footballImage.getBackground();
		RotateAnimation ani = new RotateAnimation(0, 350, 30, 15);
		ani.setInterpolator(lin);
		ani.setRepeatCount(Animation.INFINITE);
		ani.setDuration(900);
		Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		Animation shadAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		shadowImage.startAnimation(shadAnim);
		kickerImage.startAnimation(slide);
		slide.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Runs on each repeat of the bounce; the pivot value is in pixels.
				kickerImage.setPivotY(100);
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
		// Any exception inside this block, including one from starting the service, is dropped,
		// and the activity keeps whatever setup was done so far.
		try
		{
			// A missing "list" key defaults to "enable", so the lock screen is shown even before
			// LaunchActivity has written the key.
			if (lockState.equals("enable")) {
				Intent service = new Intent(this, LockScreenService.class);
				startService(service);
				kickerImage.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The kick starts on the first down alone; the moves and up that follow it
						// in the same touch start no second timer.
						if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
							return true;
						}
						if (soundEnabled) {
							kickSound.start();
						}
						 
						// Detaches the bounce animations and hides both figures, so only the
						// ball's frame animation remains on screen.
						kickerImage.setAnimation(null);
						shadowImage.setAnimation(null);
						shadowImage.setVisibility(View.INVISIBLE);
						kickerImage.setVisibility(View.INVISIBLE);
						frameAnimation.start();
						// Runs for 2500 ms with a tick every 100 ms, about 25 ticks. Calling start
						// on a player that is already playing has no effect, so the crowd sound
						// starts once and keeps playing.
						kickTimer = new CountDownTimer(2500, 100) {
				            public void onTick(long millisUntilFinished) {
				               
				                if (soundEnabled) {
				                	crowdSound.start();
								}
				                
				                
				            }
				            public void onFinish() {
				            	// The players are only stopped here; they are released in
				            	// onDestroy after finish.
				            	if (soundEnabled) {
				            		crowdSound.stop();
				            		kickSound.stop();
								}
				               
				                overridePendingTransition(R.anim.righttoleft, R.anim.stable);
								// Ends the lock screen; onDestroy then cancels the timer and
								// releases both players.
								finish();
								
				            }
				         }.start();
						return true;
					}
				});
				
			}
			else{
				finish();
			}
		} catch (Exception e) { }
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set to timeView and dateView the current time and date
		timeView = (TextView)findViewById(R.id.time);
		dateView = (TextView)findViewById(R.id.date);
		// Refreshes the clock text each time the activity returns to the foreground.
		new ClockTextUpdater(timeView, dateView).updateDisplay();
		Typeface font=Typeface.createFromAsset(this.getAssets(),"fonts/didot.ttf");
		timeView.setTypeface(font);
		dateView.setTypeface(font);
	}

	/**
	 * Left empty so the back key does not close the lock screen; only the kick timer or a disabled
	 * "list" value finishes it.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// kickTimer stays null if no touch started a kick; cancelling it stops a pending onFinish
		// from running after destruction.
		if (kickTimer != null) {
			kickTimer.cancel();
		}
		kickSound.release();
		crowdSound.release();
	}

	@Override 
	public void onAttachedToWindow() { 
		Log.i("TESTE", "onAttachedToWindow"); 
		super.onAttachedToWindow(); 
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Logs a home key press and returns false without passing the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) { 
			Log.i("TESTE", "BOTAO HOME"); 
			return false; 
		} 
		return super.onKeyDown(keyCode, event); 
	}
}
