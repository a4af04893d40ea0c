/*
 * Shows an umbrella-themed screen over the keyguard. A sun view turns endlessly, clouds and other
 * views run loaded animations, and a vertical SeekBar swaps the background frame as it moves. It
 * reads "sound" (default false) and "list" (default "enable") from the shared "data" preferences.
 * Music loops only when sound is on, and a disabled lock finishes at once. Reaching progress 91 or
 * more posts a finish one second later that also stops the music; onDestroy clears that delay and
 * frees the player, and DateTimeDisplay fills the time and date views on create and resume.
 */
package com.evlato.umrellascreenlock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlato.screenlockpro.R;

public class LockScreenActivity extends Activity{
	RotateAnimation rotateAnimation;
	SeekBar unlockSeekBar;
	ImageView backgroundImage;
	TextView timeText,dateText;
	SharedPreferences prefs;
	int screenWidth,screenHeight;
	Animation leftRightAnimation,rightLeftAnimation,spLtrAnimation,spRtlAnimation;
	boolean soundEnabled;
	MediaPlayer backgroundMusic;
	/**
	 * Static, so it can be read without an instance; onCreate sets it to true.
	 */
	public static boolean lockActive=false;
	// Handler for delayed actions
	private Handler handler = new Handler();

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.act_test);
		lockActive=true;
		backgroundImage = (ImageView)findViewById(R.id.i1);
		
		
		// The sun turns once every 25 seconds and restarts from 0 each time.
		ObjectAnimator animatedRotate = ObjectAnimator.ofFloat(findViewById(R.id.sun), "rotation",0f, 360f);
		animatedRotate.setDuration(25000);
		animatedRotate.setRepeatCount(ValueAnimator.INFINITE);
		animatedRotate.setRepeatMode(ValueAnimator.RESTART);
		animatedRotate.start();
		
		rightLeftAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_left);
		leftRightAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_right);
		spLtrAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sp_ltr);
		spRtlAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sp3_rtl);

		 findViewById(R.id.cloud1).startAnimation(rightLeftAnimation);
		 findViewById(R.id.cloud).startAnimation(leftRightAnimation);
		 // sp2 and sp3 share the spLtrAnimation object, so they run on the same timing.
		 findViewById(R.id.sp1).startAnimation(spRtlAnimation);
		 findViewById(R.id.sp2).startAnimation(spLtrAnimation);
		 findViewById(R.id.sp3).startAnimation(spLtrAnimation);
		 
		 
		 
		prefs = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("sound", false);
		// The player is created whether or not sound is on, and onDestroy releases it in both
		// cases.
		backgroundMusic= MediaPlayer.create(LockScreenActivity.this,R.raw.brc);
		if(soundEnabled){
			// The music loops for the life of the screen, is stopped in the unlock path and released
			// in onDestroy. It only starts when sound is on.
			backgroundMusic.start();
			backgroundMusic.setLooping(true);}

		timeText = (TextView)findViewById(R.id.time);
		dateText = (TextView)findViewById(R.id.date);
		DateTimeDisplay clockUpdater = new DateTimeDisplay(timeText,dateText);
		clockUpdater.refresh();

		rotateAnimation = new RotateAnimation(0,-3600, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f ); 

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/timeroman.ttf");
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);


		prefs = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
		// A missing "list" key counts as "enable", so a first run shows the lock.
		String lockState = prefs.getString("list","enable");
		lockActive=true;
		unlockSeekBar=(SeekBar) findViewById(R.id.vertical_Seekbar);
		backgroundImage = (ImageView)findViewById(R.id.i1);
		final	String type = prefs.getString("type","umb");
		unlockSeekBar=(SeekBar) findViewById(R.id.vertical_Seekbar);
		type.equals("fot");
		try
		{

			prefs = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
			if(lockState.equals("enable"))
			{

				startService(new Intent(this,LockScreenService.class));

				Display display = getWindowManager().getDefaultDisplay(); 
				screenWidth = display.getWidth() ;
				screenHeight =display.getHeight();
				// Progress bands and frames: 0–10 um2, 11–20 um3, 21–30 um4, 31–40 um5, 41–50 um6,
				// 51–60 um7, 61–70 um8, 71–80 um9. From 81 to 90 the last frame stays.
				unlockSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
				{
					int offset=0;
					@Override
					public void onStopTrackingTouch(SeekBar seekBar)
					{
						seekBar.getProgress();
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar)
					{
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
					{
						// Each band is tested separately, and since the bands do not overlap, at
						// most one frame is set per change. Example: progress 35 falls in 31–40
						// and shows um5.
						if(progress>=0 && progress<=10)
						{
							backgroundImage.setBackgroundResource(R.drawable.um2);
						}
						if(progress>=11 && progress<=20)
						{
							backgroundImage.setBackgroundResource(R.drawable.um3);
						}
						if(progress>=21 && progress<=30)
						{
							backgroundImage.setBackgroundResource(R.drawable.um4);
						}
						if(progress>=31 && progress<=40)
						{
							backgroundImage.setBackgroundResource(R.drawable.um5);
						}
						if(progress>=41 && progress<=50)
						{
							backgroundImage.setBackgroundResource(R.drawable.um6);
						}
						if(progress>=51 && progress<=60)
						{
							backgroundImage.setBackgroundResource(R.drawable.um7);
						}
						if(progress>=61 && progress<=70)
						{
							backgroundImage.setBackgroundResource(R.drawable.um8);
						}
						if(progress>=71 && progress<=80)
						{
							backgroundImage.setBackgroundResource(R.drawable.um9);
						}
						
						
						// At 91 and above, the unlock runs after a one-second delay: the screen
						// finishes, then the music stops if it was started.
						if(progress>=91)
						{
							
							handler.postDelayed(new Runnable() 
							{
								public void run()
								{
									finish();
									// The stop is guarded by the same flag that decided whether
									// the music started.
									if(soundEnabled){
										backgroundMusic.stop();
									}
						        }
						    },1000 );
							
						    
						}

					}
				});

			}else
			{
				finish();}
		}
		catch(Exception e)
		{

		}
}

	
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The Home key code is consumed here by returning true; every other key goes to the
		// default handling.
		if(keyCode==KeyEvent.KEYCODE_HOME)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
      
	@Override
	public void onBackPressed() 
	{
		// Back only writes a log line, so it does not close the lock screen.
		Log.e("LockScreenActivity", "BackPressed");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The pending finish is dropped before the player is released, so the delayed stop never
		// reaches a released player.
		handler.removeCallbacksAndMessages(null);
		backgroundMusic.release();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		timeText = (TextView)findViewById(R.id.time);
		dateText = (TextView)findViewById(R.id.date);
		// Refreshes the clock each time the screen comes back, because nothing else here updates
		// it.
		DateTimeDisplay clockUpdater = new DateTimeDisplay(timeText,dateText);
		clockUpdater.refresh();

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/timeroman.ttf");
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
	}

	
}
