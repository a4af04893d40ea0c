/*
 * Home screen of the app. On creation it shows an ad slider, stores "fot" under "type" and
 * "enable" under "list" in the private "data" preferences, starts LockScreenService and shows a
 * toast that the lock is on. A toggle stores the "sound" flag that LockScreenActivity reads, and
 * the view handlers startLockScreen and stopLockScreen switch "list" and start or stop the
 * service. A popup menu leads to the about, share, rating, feedback and more-apps screens, and
 * onStart may also show the rating dialog. Back, pause and resume events are forwarded to the ad
 * object.
 */
package com.evlato.footballscreeenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import apps.list.MainActivity;

import com.quabetra.rateme.RateDialog;
import com.quabetra.rateme.RateMeHelper;
import com.evlato.screenlockpro.R;
import com.dramenia.FeedBack;
import com.startapp.android.publish.StartAppAd;
import com.ixvidor.About;

/**
 * Silences lint's newer-API warnings for the whole class, such as those for the PopupMenu and
 * getFragmentManager used below.
 */
@SuppressLint("NewApi")
public class LaunchActivity extends Activity {
	

	SharedPreferences preferences;
	/**
	 * Reassigned from preferences.edit() before most writes; the sound toggle's listener writes
	 * through whichever Editor this field holds when it fires.
	 */
	Editor editor;
	ToggleButton soundToggle;
	Button popUpButton;		
	Typeface typeface;
	TextView statusView;
	/**
	 * Built with this activity as its context during field initialisation, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which the platform otherwise
		// rejects with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_launch_foot);
		StartAppAd.showSlider(this);
		try {
			createPackageContext("com.example.", 0);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		} 
		// LockScreenActivity reads the "list" and "sound" keys written to this same "data" file.
		preferences = getSharedPreferences("data", MODE_PRIVATE);
		soundToggle = (ToggleButton)findViewById(R.id.sound);
		editor = preferences.edit();
		preferences.getBoolean("PREF_KEY_SHORTCUT_ADDED", true);
		 editor = preferences.edit();
		  editor.putString("type", "fot");
          editor.commit();
         findViewById(R.id.foot);
          AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.bounce);
          

		statusView = (TextView)	findViewById(R.id.status);
	    		
	    
		typeface= Typeface.createFromAsset(getAssets(),"fonts/grobold.ttf");
	    statusView.setTypeface(typeface);
	   
	   
       popUpButton = (Button)findViewById(R.id.pop_up);
		// The button opens the popup menu anchored to itself.
		popUpButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupMenu();
			}
		});
		
          // Writes "sound", which LockScreenActivity reads only in its onCreate, with a default of
          // false. A change therefore applies from the next lock screen created. The toggle opens
          // showing what is stored.
          soundToggle.setChecked(preferences.getBoolean("sound", false));
          soundToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
      		
      		@Override
      		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      			if(isChecked)
      			{
      				// commit writes synchronously, so the new value is stored before the listener
      				// returns.
      				editor.putBoolean("sound", true);
                      editor.commit();
      			}
      			else
      			{
      				editor.putBoolean("sound", false);
      				editor.commit();
      			}
      		}
      	});
         // Repeats startLockScreen's steps, so each creation of this activity re-enables the lock
         // and restarts the service, even after stopLockScreen.
         editor = preferences.edit();
         editor.putString("list", "enable");
         editor.commit();	 
		 Intent service = new Intent();
		 service.setClass(LaunchActivity.this, LockScreenService.class);
		 startService(service);
		 Toast.makeText(getApplicationContext(), "Screen lock is on", Toast.LENGTH_LONG).show();
	}

	  /**
	   * The public void(View) signature lets a layout bind this as a click handler. It writes
	   * "enable" before starting the service, so a LockScreenActivity created afterwards stays
	   * open instead of finishing.
	   */
	  public void startLockScreen(View view)
	    {
		 editor = preferences.edit();
         editor.putString("list", "enable");
         editor.commit();	 
		 Intent service = new Intent();
		 service.setClass(this, LockScreenService.class);
		 startService(service);
		 Toast.makeText(getApplicationContext(), "Screen lock is on", Toast.LENGTH_LONG).show();
	    }
	  /**
	   * Writes "disable" and stops the service; a LockScreenActivity created after this reads the
	   * value and finishes at once.
	   */
	  public void stopLockScreen(View view)
		{
			editor = preferences.edit();
		     editor.putString("list", "disable");
		     editor.commit();
		  Intent service = new Intent();
		     service.setClass(this, LockScreenService.class);
		     stopService(service);
		     Toast.makeText(getApplicationContext(), "Screen lock is off", Toast.LENGTH_LONG).show();
	  }
		public void showPopupMenu() {
			
			// Anchored to popUpButton, so this must run only after onCreate has assigned that
			// field.
			PopupMenu  popup = new PopupMenu(this, popUpButton);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.main_hme, popup.getMenu());
			popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// Each handled id returns true to consume the click, and any other id returns
					// false.
					switch (item.getItemId()) {
					case R.id.about:
						closeOptionsMenu();	
						Intent intent = new Intent(LaunchActivity.this,About.class);
						 // With CLEAR_TOP, an About instance already in the task is brought
						 // forward and the activities above it are removed, instead of a new one
						 // being stacked.
						 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						return true;

					case R.id.tell_friendshome:
						try
						{
							// Offers a chooser of apps that accept plain text. The surrounding try
							// drops any exception from building or starting the intent, and the
							// menu is still closed afterwards.
							Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Screen Lock Pro : Android app");
							String text = "\n\n Hi,\nCurrently I am using this very good app so I recommend you this application\n\n";
							text = text + "https://play.google.com/store/apps/details?id=com.example.screenlockpro&hl=en\n\n";
							shareIntent.putExtra(Intent.EXTRA_TEXT,text);
							startActivity(Intent.createChooser(shareIntent , "Share Via"));
						}catch(Exception e){	}
						closeOptionsMenu();	
						return true;
					case R.id.rateapp:
						showRateDialog();
						return true;
					case R.id.feedBack:
						closeOptionsMenu();
						Intent intentfed = new Intent(LaunchActivity.this,FeedBack.class);
						startActivity(intentfed);
						
						return true;
					case R.id.more_app:
						closeOptionsMenu();	
						Intent appint = new Intent(LaunchActivity.this,MainActivity.class);
						startActivity(appint);
						return true;

					}
					return false;
				}
			});
			popup.show();
			
		}
		
			/**
			 * Builds the rating dialog with fixed colours and shows it through the platform
			 * fragment manager under the tag "dialog". The menu's rate item and onStart both call
			 * it.
			 */
			private void showRateDialog(){
			    final RateDialog.RateDialogBuilder builder = new RateDialog.RateDialogBuilder(LaunchActivity.this);
			    builder.setShowShareButton(true).setShowOkButton(false).setTitleBackgroundColor(Color.BLACK).setDialogColor(getResources().getColor(R.color.app_rate)).setTextColor(Color.WHITE).setTitleTextColor(Color.BLACK).setRatingBarColor(Color.DKGRAY).build()
			    .show(getFragmentManager(),"dialog");
			}

			@Override
		    protected void onStart() {
		        super.onStart();
		        // The launch is registered before the check, so the check counts this start; 1 and
		        // 4 are passed to the helper as they are.
		        RateMeHelper.registerLaunch(this);
		        if (RateMeHelper.shouldShowRateDialog(this, 1, 4)) {
			        showRateDialog();

		        }
		    }
	/**
	 * Forwards back presses to the ad before the default handling.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	/**
	 * Overrides the onPause method.
	 */
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	/**
	 * Overrides the onResume method.
	 */
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	
}
