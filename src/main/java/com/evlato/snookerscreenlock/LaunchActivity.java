/*
 * Serves as the launcher screen for the snooker lock. Opening it stores list=enable, starts
 * LockScreenService and shows a toast, so the lock is on as soon as the screen opens. A sound
 * toggle and a popup menu on popUpButton read and write the shared "data" preferences through the
 * single editor kept in prefsEditor. startLockScreen and stopLockScreen flip the "list" flag and
 * start or stop the service, and the StartAppAd field receives the back, pause and resume events.
 */
package com.evlato.snookerscreenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import apps.list.MainActivity;

import com.quabetra.rateme.RateDialog;
import com.evlato.screenlockpro.R;
import com.dramenia.FeedBack;
import com.startapp.android.publish.StartAppAd;
import com.ixvidor.About;

public class LaunchActivity extends Activity
{
	ToggleButton soundToggle;
	SharedPreferences prefs;
	/**
	 * One editor is opened in onCreate and reused for every write. Each write is followed by
	 * commit, which stores synchronously, so LockScreenActivity sees the value on its next read.
	 */
	SharedPreferences.Editor prefsEditor;
	Typeface typeface;
	TextView statusText;
	Button popUpButton;
 	/**
 	 * Built during construction with this activity as its context, before onCreate runs.
 	 */
 	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_launch_sno);

		statusText = (TextView)findViewById(R.id.status);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
		statusText.setTypeface(typeface);

		// The private "data" file is shared with LockScreenActivity. It holds the keys
		// "list" and "sound".
		prefs = getSharedPreferences("data", MODE_PRIVATE);

		soundToggle = (ToggleButton)findViewById(R.id.sound);
		prefsEditor = prefs.edit();
		StartAppAd.showSlider(this);

		
		prefs.getBoolean("PREF_KEY_SHORTCUT_ADDED", true);

		// In this screen, checked means muted: checked stores sound=false and unchecked stores
		// sound=true. The lock screen here reads "sound" with a default of true, so sound plays
		// until the toggle is first checked. The toggle opens showing what is stored.
		soundToggle.setChecked(!prefs.getBoolean("sound", true));
		// Every change of the checked state is written and committed at once.
		soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					prefsEditor.putBoolean("sound", false);
					prefsEditor.commit();
				}
				else
				{
					prefsEditor.putBoolean("sound", true);
					prefsEditor.commit();
				}
			}
		});
		
		popUpButton=(Button) findViewById(R.id.pop_up);
	
		popUpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showPopupMenu();
				
			}
		});
		
		// Runs the same steps as startLockScreen, and does so on every creation of this screen.
		prefsEditor.putString("list","enable");
		prefsEditor.commit();
		Intent launchIntent = new Intent();
		launchIntent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(launchIntent);
		Toast.makeText(getApplicationContext(), "Screen lock is on", Toast.LENGTH_LONG).show();
	
	}
	
	/**
	 * Builds a new popup anchored to popUpButton from the main_hme menu on each call. Returning
	 * true marks an item as handled, while false passes unknown ids on.
	 */
	public void showPopupMenu()
	{
		PopupMenu popup = new PopupMenu(LaunchActivity.this,popUpButton);
	    MenuInflater inflater = popup.getMenuInflater();

	    inflater.inflate(R.menu.main_hme, popup.getMenu());

	   popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	        @Override
	        public boolean onMenuItemClick(MenuItem item) {
	            switch (item.getItemId()) {
	                case R.id.about:
	                	
	                    closeOptionsMenu();
	                    Intent intent = new Intent(LaunchActivity.this, About.class);
	        			// With CLEAR_TOP, if About is already in the task, the activities above it
	        			// are closed and it is brought forward instead of being stacked again.
	        			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        			startActivity(intent);
	        			
	                    return true;
	                case R.id.rateapp:
	               
	                	showRateDialog();
	                	 return true;
	                case R.id.feedBack:
	                	closeOptionsMenu();
		                Intent intent2 = new Intent(LaunchActivity.this, FeedBack.class);
		        		startActivity(intent2);
		                return true;
	                case R.id.tell_friendshome:
	                	  // Any exception while building or starting the share chooser is caught
	                	  // and dropped, and the menu is closed either way.
	                	  try {
	                          Intent shareIntent = new Intent(Intent.ACTION_SEND);
	                          shareIntent.setType("text/plain");
	                          shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Screen Lock Pro : Android app");
	                          String shareText = "\n\n Hi,"+"\n" +
	                                  "Currently I am using this very good app so I recommend you this application\n\n";
	                          shareText += "https://play.google.com/store/apps/details?id=com.evlato.screenlockpro&hl=en\n\n";
	                          shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
	                          startActivity(Intent.createChooser(shareIntent, "Share Via"));
	                  }
	                  catch(Exception e)
	                  {
	                  }
	                  closeOptionsMenu();
	                  return true;
	                case R.id.more_app:
	                	
	                	closeOptionsMenu();
		                Intent intent3 = new Intent(LaunchActivity.this, MainActivity.class);
		        		startActivity(intent3);
		        		// finish removes this screen, so pressing back from MainActivity does not
		        		// return here.
		        		finish();
		                return true;
	                default:
	                    return false;
	            }
	        }
	    });

	    popup.show();
	}
	/**
	 * Takes a View so it can be bound as a click handler; the view itself is not read. Writing
	 * "enable" before starting the service lets LockScreenActivity, which reads "list", stay open.
	 */
	public void startLockScreen(View view)
	{
		prefsEditor.putString("list","enable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(intent);
		Toast.makeText(getApplicationContext(), "Screen lock is on", Toast.LENGTH_LONG).show();
	}

	/**
	 * Stores "disable" and stops the service, so a LockScreenActivity created after this reads
	 * "disable" and finishes at once.
	 */
	public void stopLockScreen(View view)
	{
		prefsEditor.putString("list","disable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		stopService(intent);
		Toast.makeText(getApplicationContext(), "Screen lock is off", Toast.LENGTH_LONG).show();
	}
	/**
	 * Builds the rating dialog with fixed colors and shows it through the fragment manager under
	 * the tag "dialog".
	 */
	private void showRateDialog() {
		final RateDialog.RateDialogBuilder rateDialogBuilder = new RateDialog.RateDialogBuilder(LaunchActivity.this)
                .setTitleTextColor(Color.BLACK)

                .setDialogColor(getResources().getColor(R.color.app_rate))
                .setTextColor(Color.WHITE)
                .setRatingBarColor(Color.DKGRAY);
        final RateDialog rateDialog = rateDialogBuilder.build();
        rateDialog.show(getFragmentManager(), "dialog");
	}
	@Override
	public void onBackPressed() {
	   
		// The ad gets the back event first; the default handling then closes this screen.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	@Override
	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	}
}
