/*
 * Writes the current local time as zero-padded 24-hour "HH:mm" and the date as "Dayname, day
 * Monthname" into two text views. It does this only when updateClock is called and does not tick
 * on its own, so callers must call it again to refresh.
 */
package com.evlato.snookerscreenlock;

import android.widget.TextView;

import java.util.Calendar;

public class ClockUpdater
{
	private final TextView timeText;
	private final TextView dateText;

	private final String[] dayNames = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private final String[] monthNames = { "January", "February", "March", "April", "May", "June", "July", "August","September", "October", "November", "December" };

	public ClockUpdater(TextView timeText, TextView dateText)
	{
		this.timeText = timeText;
		this.dateText = dateText;
	}

	public void updateClock()
	{
		// If either view is null, nothing is written.
		if (timeText != null && dateText != null)
		{
			Calendar calendar = Calendar.getInstance();

			int hours = calendar.get(Calendar.HOUR_OF_DAY);
			int minutes = calendar.get(Calendar.MINUTE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one; MONTH is already
			// zero-based. Example: 9:05 on Monday 3 March gives "09:05" and "Monday, 3 March".
			String dayName = dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			String monthName = monthNames[calendar.get(Calendar.MONTH)];

			String time = "";
			if (hours < 10)
				time += "0";
			time += hours + ":";

			if (minutes < 10)
				time += "0";
			time += minutes;

			String date = dayName + ", " + dayOfMonth + " " + monthName;

			timeText.setText(time);
			dateText.setText(date);
		}
	}
}
