/*
 * Runs the animated theme picker: tapping the central image cross-fades its background and hides
 * the pulsing shadow, then, on delayed timers, reveals four line images with scale animations and
 * four theme images with move animations. Tapping a theme image waits 700 ms, opens that theme's
 * launch activity and stops the lock screen services of the other three themes. The chosen theme's
 * own service is not stopped by these handlers. All delays go through one shared Handler, and Back
 * jumps to another app screen instead of simply closing.
 */
package com.evlato.screenlockpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity	{
	
	/**
	 * View references are filled from the layout in onCreate and are read later by the click
	 * handlers and posted runnables, so they must be assigned before any listener can fire.
	 */
	ImageView tapImage,footballImage,snookerImage,treasureImage,umbrellaImage;
	ImageView shadowImage,line1Image,line2Image,line3Image,line4Image;
	Animation scale1Animation,scale2Animation,scale3Animation,scale4Animation;
	Animation move1Animation,move2Animation,move3Animation,move4Animation;
	Animation zoomInAnimation,zoomOutAnimation;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	
	/**
	 * Built on the thread that creates the activity (the main thread), so the runnables it posts
	 * may safely change views.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The ad SDK is initialised before the layout is set and before the slider is shown
		// further down.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true); 
		setContentView(R.layout.activity_main);	
		
		footballImage = (ImageView) findViewById(R.id.football);
		umbrellaImage = (ImageView) findViewById(R.id.umbrella);
		snookerImage = (ImageView) findViewById(R.id.snookar);
		treasureImage = (ImageView) findViewById(R.id.treasure);
		shadowImage = (ImageView) findViewById(R.id.shadow);
		line2Image = (ImageView) findViewById(R.id.line2);
		line4Image = (ImageView) findViewById(R.id.line4);
		line1Image = (ImageView) findViewById(R.id.line1);
		line3Image = (ImageView) findViewById(R.id.line3);
		// The four scale animations are loaded once and reused on every tap; see the run method
		// below for which line image gets which.
		scale1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale1);
		scale2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale2);
		scale4Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale4);
		scale3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale3);
		move1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_1);
		move2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_2);
		move3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_3);
		move4Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_4);
		zoomInAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		zoomOutAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
		
		prefs = getSharedPreferences("data", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefs.getBoolean("PREF_KEY_SHORTCUT_ADDED", true);
		
			StartAppAd.showSlider(this);   
		
		
		
		// The tap image is looked up separately from the others, just before its listener is
		// attached.
		tapImage = (ImageView) findViewById(R.id.tap);
		tapImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				shadowImage.setVisibility(View.INVISIBLE);
				// The cast requires the layout to give this view a TransitionDrawable background;
				// any other drawable throws ClassCastException here.
				TransitionDrawable transition = (TransitionDrawable) tapImage.getBackground();
				transition.setCrossFadeEnabled(true);
				transition.startTransition(2000);
				
				// Timing for a tap at t=0: the cross-fade ends at 2000 ms, the lines appear at
				// 2100 ms and the theme images at 2300 ms. Each tap posts a fresh pair of
				// runnables and none are removed, so repeated taps replay the reveal.
				handler.postDelayed(new Runnable()	{
					public void run()	{
						line2Image.setVisibility(View.VISIBLE);
						line4Image.setVisibility(View.VISIBLE);
						line1Image.setVisibility(View.VISIBLE);
						line3Image.setVisibility(View.VISIBLE);
						// The pairing is as written: line3 runs scale4 and line1 runs scale3.
						line2Image.startAnimation(scale1Animation);
						line4Image.startAnimation(scale2Animation);
						line3Image.startAnimation(scale4Animation);
						line1Image.startAnimation(scale3Animation);
					}
				}, 2100);
				
				handler.postDelayed(new Runnable()	{
					public void run()	{
						footballImage.setVisibility(View.VISIBLE);
						umbrellaImage.setVisibility(View.VISIBLE);
						snookerImage.setVisibility(View.VISIBLE);
						treasureImage.setVisibility(View.VISIBLE);
						footballImage.startAnimation(move1Animation);
						umbrellaImage.startAnimation(move2Animation);
						snookerImage.startAnimation(move3Animation);
						treasureImage.startAnimation(move4Animation);
					}
				}, 2300);
			}
		});
		
		// The four theme handlers share one shape: after 700 ms, start the chosen LaunchActivity,
		// then call stopService for the other three LockScreenService classes. stopService on a
		// service that is not running returns false and does nothing, so the order of these calls
		// does not matter.
		footballImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The runnable captures MainActivity.this, so it still starts the activity if the
				// screen is left within the 700 ms.
				handler.postDelayed(new Runnable() {
					public void run()	{
						Log.d("football", "football click");
					Intent myintent= new Intent(MainActivity.this,com.evlato.footballscreeenlock.LaunchActivity.class);
					startActivity(myintent);
					Intent intent = new Intent(MainActivity.this,com.evlato.snookerscreenlock.LockScreenService.class);
					stopService(intent);
					Intent intent1 = new Intent(MainActivity.this,com.evlato.umrellascreenlock.LockScreenService.class);
					stopService(intent1);
					Intent intent2 = new Intent(MainActivity.this,com.ixvidor.LockScreenService.class);
					stopService(intent2);
					}
				}, 700);
					
					}
		});
		
		umbrellaImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Log.d("umbrella", "umbrella click");
				handler.postDelayed(new Runnable() {
					public void run()	{
					Intent myintent= new Intent(MainActivity.this,com.evlato.umrellascreenlock.LaunchActivity.class);
					startActivity(myintent);
					Intent intent = new Intent(MainActivity.this,com.evlato.footballscreeenlock.LockScreenService.class);
					stopService(intent);
					Intent intent1 = new Intent(MainActivity.this,com.evlato.snookerscreenlock.LockScreenService.class);
					stopService(intent1);		
					Intent intent3 = new Intent(MainActivity.this,com.ixvidor.LockScreenService.class);
					stopService(intent3);

				}
				}, 700);}
		});
		
		snookerImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Log.d("snoookar","snooker click");
				handler.postDelayed(new Runnable() {
					public void run()	{
				Intent myintent= new Intent(MainActivity.this,com.evlato.snookerscreenlock.LaunchActivity.class);
				startActivity(myintent);
				Intent intent = new Intent(MainActivity.this,com.evlato.footballscreeenlock.LockScreenService.class);
				stopService(intent);
				Intent intent1 = new Intent(MainActivity.this,com.evlato.umrellascreenlock.LockScreenService.class);
				stopService(intent1);	
				Intent intent3 = new Intent(MainActivity.this,com.ixvidor.LockScreenService.class);
				stopService(intent3);
					}}, 700);
				}
				
		});
		
		treasureImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Log.d("treasure","treasure click");
				handler.postDelayed(new Runnable() {
					public void run()	{
				// Here the chosen theme is the treasure image, so its launch activity comes from a
				// different package than the other three.
				Intent mintent= new Intent(MainActivity.this,com.ixvidor.LaunchActivity.class);
				startActivity(mintent);
				Intent intent1 = new Intent(MainActivity.this,com.evlato.footballscreeenlock.LockScreenService.class);
				stopService(intent1);
				Intent intent2 = new Intent(MainActivity.this,com.evlato.umrellascreenlock.LockScreenService.class);
				stopService(intent2);
				Intent intent = new Intent(MainActivity.this,com.evlato.snookerscreenlock.LockScreenService.class);
				stopService(intent);
				}},700);}
				
		});
		
		// These loads replace the instances created earlier in onCreate, and the listeners below
		// attach to these new objects.
		zoomInAnimation=AnimationUtils.loadAnimation(this,R.anim.zoomin);
		zoomOutAnimation=AnimationUtils.loadAnimation(this,R.anim.zoomout);
		// setAnimation keeps only the last animation given, so after these two calls the shadow
		// holds zoomOutAnimation.
		shadowImage.setAnimation(zoomInAnimation);
		shadowImage.setAnimation(zoomOutAnimation);
		
		// The shadow pulses by alternating zoom in and zoom out endlessly.
		zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
					
			}
				
			@Override
			public void onAnimationRepeat(Animation animation) {
					
			}
				
			@Override
			public void onAnimationEnd(Animation animation) {
					// startAnimation replaces whatever animation the shadow currently runs, so the
					// cycle always has exactly one of the two animations active.
					shadowImage.startAnimation(zoomOutAnimation);
					
				}
			});
		
		zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				shadowImage.startAnimation(zoomInAnimation);
				
			}
		});	
	}

	/**
	 * The default back behaviour is not called. Another activity is started and this one is
	 * finished, so it is removed from the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent= new Intent(MainActivity.this, apps.list.MainActivity.class);
		startActivity(intent);
		finish();
		}
}
