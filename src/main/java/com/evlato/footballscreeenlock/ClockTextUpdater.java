/*
 * Formats the device's current local time as a zero-padded 24-hour "HH:MM" string and the date as
 * "Weekday, day Month", then writes them into the two TextViews given at construction. Each
 * updateDisplay call reads the clock again, so callers refresh the text by calling it again.
 */
package com.evlato.footballscreeenlock;

import android.widget.TextView;

import java.util.Calendar;

public class ClockTextUpdater {
	private final String[] dayNames = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private final String[] monthNames = { "January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };

	private final TextView timeView;
	private final TextView dateView;

	public ClockTextUpdater(TextView timeView, TextView dateView) {
		this.timeView = timeView;
		this.dateView = dateView;
	}

	public void updateDisplay() {
		// If either view is null, nothing is written, so neither view is touched.
		if (timeView != null && dateView != null) {
			final Calendar currentTime = Calendar.getInstance();
			final int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
			final int currentMinute = currentTime.get(Calendar.MINUTE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
			// dayNames, which starts at Sunday.
			final String currentDayOfWeek = dayNames[currentTime.get(Calendar.DAY_OF_WEEK) - 1];
			final int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based
			final String currentMonth = monthNames[currentTime.get(Calendar.MONTH)];

			String hourText, timePrefix;

			// Example: 9:05 gives "09:", then "09:0", then "09:0" + 5 = "09:05"; 14:30 gives "14:"
			// + 30 = "14:30".
			if (currentHour < 10) {
				hourText = "0" + currentHour + ":";
			} else {
				hourText = currentHour + ":";
			}
			if (currentMinute < 10) {
				timePrefix = hourText + "0";
			} else {
				timePrefix = hourText;
			}
			String currentTimeString = timePrefix + currentMinute;

			String currentDate = currentDayOfWeek + ", " + currentDay + " " + currentMonth;
			timeView.setText(currentTimeString);
			dateView.setText(currentDate);
		}
	}
}
