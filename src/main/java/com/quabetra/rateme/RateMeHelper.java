/*
 * Keeps the rating state in the private "rateme" preferences. registerLaunch stores the
 * first-launch time once and counts every launch, shouldShowRateDialog tests both against
 * thresholds, and neverAgain sets a flag that overrides them.
 */
package com.quabetra.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches and decides when the rating dialog is offered.
 */
public class RateMeHelper {
	private static final String PREFS = "rateme";
	private static final String FIRST_LAUNCH = "first_launch";
	private static final String LAUNCHES = "launches";
	private static final String DONE = "done";
	/**
	 * 86,400,000 ms held in a long, so days * DAY_MILLIS is computed in long arithmetic.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The first call remembers when the app was first launched; every call counts a launch.
	 */
	public static void registerLaunch(Context context) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.contains(FIRST_LAUNCH)) {
			editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
		}
		editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).commit();
	}

	/**
	 * True once the days have passed since the first launch and the launches were counted,
	 * unless the user already rated or said no thanks.
	 */
	public static boolean shouldShowRateDialog(Context context, int days, int launches) {
		SharedPreferences prefs = prefs(context);
		// With no first launch stored, the default is now, so since is 0 and any days above 0
		// gives false. With days 3, the check needs since to be at least 259,200,000 ms.
		long since = System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis());
		return !prefs.getBoolean(DONE, false) && prefs.getInt(LAUNCHES, 0) >= launches
				&& since >= days * DAY_MILLIS;
	}

	/** After rate or no thanks the dialog is not offered again. */
	static void neverAgain(Context context) {
		prefs(context).edit().putBoolean(DONE, true).commit();
	}
}
