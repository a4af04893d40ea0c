/*
 * Serves as the launcher screen for the umbrella lock. Opening it stores list=enable, starts
 * LockScreenService and shows a toast. The sound toggle writes "sound" with the opposite meaning
 * from the snooker screen, and the popup offers about, rating, feedback and sharing. On every
 * start it registers a launch with RateMeHelper and may show the rating dialog by itself, and
 * StartAppAd receives the back, pause and resume events.
 */
package com.evlato.umrellascreenlock;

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

import com.quabetra.rateme.RateDialog;
import com.quabetra.rateme.RateMeHelper;
import com.evlato.screenlockpro.R;
import com.dramenia.FeedBack;
import com.startapp.android.publish.StartAppAd;
import com.ixvidor.About;

public class LaunchActivity extends Activity {

	ToggleButton soundToggle;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Button popUpButton;
	Typeface typeface;
	TextView statusText;
	/**
	 * Created during construction with this activity as its context, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_launch_um);
		soundToggle = (ToggleButton) findViewById(R.id.sound);
		prefs = getSharedPreferences("data", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		popUpButton = (Button) findViewById(R.id.pop_up);
		statusText = (TextView) findViewById(R.id.status);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
		statusText.setTypeface(typeface);

		// Written and committed before the service starts, so a lock screen opened afterwards
		// reads "enable".
		prefsEditor.putString("list", "enable");
		prefsEditor.commit();
		StartAppAd.showSlider(this);
		Intent launchIntent = new Intent();
		launchIntent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(launchIntent);
		Toast.makeText(getApplicationContext(), "Screen lock is on",
				Toast.LENGTH_LONG).show();

		// A new popup is built on each tap.
		popUpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupMenu();
			}
		});

		// Checked stores sound=true, unchecked stores false. This lock screen reads "sound" with a
		// default of false, so music stays off until the toggle is first checked. The toggle opens
		// showing what is stored.
		soundToggle.setChecked(prefs.getBoolean("sound", false));
		// Every checked change is written and committed at once through the shared editor.
		soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					prefsEditor.putBoolean("sound", true);
					prefsEditor.commit();
				} else {
					prefsEditor.putBoolean("sound", false);
					prefsEditor.commit();
				}
			}
		});

	}

	/**
	 * Reuses the editor opened in onCreate. The View argument is not read, which lets the method
	 * be bound as a click handler.
	 */
	public void startLockScreen(View view) {
		prefsEditor.putString("list", "enable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		startService(intent);
		Toast.makeText(getApplicationContext(), "Screen lock is on",
				Toast.LENGTH_LONG).show();
	}

	public void stopLockScreen(View view) {
		// Takes a fresh editor before storing "disable", then stops the service, so lock screens
		// created afterwards read "disable" and close.
		prefsEditor = prefs.edit();
		prefsEditor.putString("list", "disable");
		prefsEditor.commit();
		Intent intent = new Intent();
		intent.setClass(LaunchActivity.this, LockScreenService.class);
		stopService(intent);
		Toast.makeText(getApplicationContext(), "Screen lock is off",
				Toast.LENGTH_LONG).show();

	}

	public void showPopupMenu() {
		PopupMenu popup = new PopupMenu(LaunchActivity.this, popUpButton);
		MenuInflater inflater = popup.getMenuInflater();

		inflater.inflate(R.menu.main_hme, popup.getMenu());

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.about:
					closeOptionsMenu();
					Intent intent = new Intent(LaunchActivity.this,
							About.class);
					// With CLEAR_TOP, an About already in the task is brought forward and the
					// activities above it are closed.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					return true;
				case R.id.rateapp:
					showRateDialog();
					return true;
				case R.id.feedBack:
					closeOptionsMenu();
					Intent intent2 = new Intent(LaunchActivity.this,
							FeedBack.class);
					startActivity(intent2);
					return true;
				case R.id.tell_friendshome:
					// Exceptions from the share intent are caught and dropped. The chooser title
					// comes from the share_via string, and the menu is closed either way.
					try {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Screen Lock Pro : Android app");
						String shareText = "\n\n Hi,"
								+ "\n"
								+ "Currently I am using this very good app so I recommend you this application\n\n";
						shareText += "https://play.google.com/store/apps/details?id=com.evlato.screenlockpro&hl=en\n\n";
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
						startActivity(Intent.createChooser(shareIntent,
								getResources().getString(R.string.share_via)));
					} catch (Exception e) {
					}
					closeOptionsMenu();
					return true;
				// Unknown ids return false so that other handling can take them.
				default:
					return false;
				}
			}
		});
		popup.show();
	}

	private void showRateDialog() {
		final RateDialog.RateDialogBuilder rateDialogBuilder = new RateDialog.RateDialogBuilder(
				LaunchActivity.this)
				.setTitleTextColor(Color.BLACK)

				.setDialogColor(getResources().getColor(R.color.app_rate)).setTextColor(Color.WHITE)
				.setRatingBarColor(Color.DKGRAY);
		final RateDialog rateDialog = rateDialogBuilder.build();
		rateDialog.show(getFragmentManager(), "dialog");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// registerLaunch runs before shouldShowRateDialog on every start, and the dialog opens
		// only when that check, given 1 and 4, returns true.
		RateMeHelper.registerLaunch(this);
		if (RateMeHelper.shouldShowRateDialog(this, 1, 4)) {
			showRateDialog();
		}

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
