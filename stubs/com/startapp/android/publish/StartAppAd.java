package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's StartAppAd, which cannot be had here. It shows no ad; it only
 * takes the calls the screens make, so they run.
 */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Does nothing here, unlike the SDK, whose showSlider shows an ad slider on the activity.
	 */
	public static void showSlider(Activity activity) {
	}

	public void onBackPressed() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
