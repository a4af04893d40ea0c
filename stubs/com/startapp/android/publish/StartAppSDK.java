package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's StartAppSDK, which cannot be had here. Initialising it does
 * nothing, as no ad is ever shown.
 */
public class StartAppSDK {

	/**
	 * All arguments go unused here, unlike the SDK.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
