/*
 * Serves as the app's home screen: each time it is created it enables the lock by writing
 * "list"="enable" and starting LockScreenService. It also offers a sound toggle, start and stop
 * handlers, and a popup menu for sharing, more apps, rating, feedback and about. The shared "data"
 * preferences are the state it hands to the lock screen. A StartAppAd slider is shown on create,
 * the ad object receives back, pause and resume events, and onStart may open the rate dialog.
 */
package com.ixvidor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.quabetra.rateme.RateDialog;
import com.quabetra.rateme.RateMeHelper;
import com.evlato.screenlockpro.MainActivity;
import com.evlato.screenlockpro.R;
import com.dramenia.FeedBack;
import com.startapp.android.publish.StartAppAd;

public class LaunchActivity extends Activity {

	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;
	ToggleButton soundToggle;
	Button popUpButton; 
	Typeface fontTypeface;
	TextView statusText;
	private StartAppAd ad = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_launch_tres);
		// LockScreenActivity reads "sound" and "list" from the same "data" file.
		prefs = getSharedPreferences("data", MODE_PRIVATE);
		soundToggle=(ToggleButton)findViewById(R.id.sound);
		prefsEditor = prefs.edit();
		prefs.getBoolean("PREF_KEY_SHORTCUT_ADDED", true);
		StartAppAd.showSlider(this);
		// The toggle shows the inverse of the stored flag. With no saved value, the default is
		// true (sound on), so the toggle starts unchecked.
		soundToggle.setChecked(!prefs.getBoolean("sound", true));

		
		soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A checked toggle means the sound is switched off
				if(isChecked){
					prefsEditor.putBoolean("sound", false);
					// commit writes synchronously, so the new value is on disk before the listener
					// returns.
					prefsEditor.commit();
				}else{
					prefsEditor.putBoolean("sound", true);
					prefsEditor.commit();
				}
			}
		});
		statusText = (TextView) findViewById(R.id.status);
		fontTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/grobold.ttf");
		statusText.setTypeface(fontTypeface);
		popUpButton = (Button) findViewById(R.id.pop_up);

		
		popUpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupMenu();
				
			}
		});
		// Every creation of this screen re-enables the lock, even after stopLockScreen stored
		// "disable".
		prefsEditor.putString("list", "enable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(intent);
		Toast.makeText(getApplicationContext(),
				"Screen lock is on", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Repeats the enable steps from the end of onCreate, without the toast. The View argument is
	 * not read.
	 */
	public void startLockScreen(View view){
		prefsEditor.putString("list", "enable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(intent);
	}
	
	/**
	 * "disable" is stored before the service stops. LockScreenActivity finishes at once when it
	 * reads that value.
	 */
	public void stopLockScreen(View v){
		prefsEditor.putString("list", "disable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		stopService(intent);
		Toast.makeText(getApplicationContext(),
				"Screen lock is off", Toast.LENGTH_LONG).show();
	}

	public void showPopupMenu() {
		PopupMenu popUpMenu = new PopupMenu(LaunchActivity.this, popUpButton);
		
		popUpMenu.getMenuInflater().inflate(R.menu.main_hme,
				popUpMenu.getMenu());
		popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Returning true marks the item as handled. Any id not listed returns false.
				switch (item.getItemId()) {
				case R.id.tell_friendshome:
					// Any exception while starting the share chooser is dropped, so the menu still
					// closes.
					try {
						Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Screen Lock Pro: Android app");
						sendIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"\n\n "
										+ "Hi,"
										+ "\n"
										+ "Currently I am using this very good app so I recommend you this application\n\n"
										+ "https://play.google.com/store/apps/details?id=com.example.screenlockpro&hl=en\n\n");
						startActivity(Intent.createChooser(sendIntent,
								"Share Via"));
						
					} catch (Exception e) {
					}
					closeOptionsMenu();
					break;
				case R.id.more_app:
					closeOptionsMenu();
					Intent intent2 = new Intent(LaunchActivity.this,
							MainActivity.class);
					LaunchActivity.this.startActivity(intent2);

					// Finishing here takes this screen off the back stack, so pressing back in
					// MainActivity does not return to it.
					finish();
					break;
				case R.id.rateapp:
					showRateDialog();
					break; 
		        case R.id.feedBack:
					
					closeOptionsMenu();
					Intent feedbackIntent=new Intent(LaunchActivity.this,FeedBack.class);
					startActivity(feedbackIntent);
					break;
		        case R.id.about:
					
					closeOptionsMenu();
					Intent aboutintent=new Intent(LaunchActivity.this,About.class);
					// CLEAR_TOP makes an About already in the task be reused and drops the
					// activities above it, instead of stacking another copy.
					aboutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(aboutintent);
					break;
				default:
					return false;
				}
				return true;
				
				
			}
		});
		
		popUpMenu.show();
	}
	
	/**
	 * Builds the rating dialog with fixed colours and shows it as a fragment tagged "dialog". It
	 * is reached from both the menu and onStart.
	 */
	private void showRateDialog() {
		RateDialog.RateDialogBuilder builder = new RateDialog.RateDialogBuilder(this)
		        .setTextColor(Color.WHITE)
		        .setTitleTextColor(Color.BLACK)
		        .setTitleBackgroundColor(getResources().getColor(R.color.app_rate))
		        .setDialogColor(Color.BLACK)
		        .setRatingBarColor(Color.DKGRAY)
		        ;

        builder.build().show(getFragmentManager(), "dialog"); 
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The launch is registered before shouldShowRateDialog is asked. The dialog opens only
        // when that check returns true.
        RateMeHelper.registerLaunch(this);
        if (RateMeHelper.shouldShowRateDialog(this, 1, 4))
        	showRateDialog();
    }
    
    
    
    @Override
   	public void onBackPressed() {
   		// The ad gets the back event before the default handling finishes this activity.
   		ad.onBackPressed();
   		super.onBackPressed();
   	}

   	@Override
   	public void onPause() {
   		super.onPause();
   		ad.onPause();
   	}

   	@Override
   	public void onResume() {
   		super.onResume();
   		ad.onResume();
   	}
}
