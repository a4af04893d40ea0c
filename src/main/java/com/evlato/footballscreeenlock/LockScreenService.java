/*
 * Keeps a screen-off receiver registered for exactly the life of the service. onCreate registers
 * it, onDestroy removes it, and every ACTION_SCREEN_OFF in between starts this package's
 * LockScreenActivity. onBind returns null, so the service can only be started, not bound.
 */
package com.evlato.footballscreeenlock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the lock is on: each time the display goes off it opens LockScreenActivity.
 */
public class LockScreenService extends Service {

	BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A service has no task of its own, so the lock screen needs a new one.
			Intent lockIntent = new Intent(context, LockScreenActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lockIntent);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		// Removing the receiver before super.onDestroy means no later screen-off can reopen the
		// lock.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
