package com.evlato.umrellascreenlock;

import android.widget.TextView;

import java.util.Calendar;

/**
 * Fills two TextViews with the current time and date; it owns no timer, so the text only changes
 * when refresh() is called.
 */
public class DateTimeDisplay { 
	private TextView timeView; 
	private TextView dateView;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 (Sunday) to 7, so
	 * Sunday must stay first.
	 */
	private String[] dayNames = {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	private String[] monthNames = {"January","February","March","April","May","June","July","August","September","October","November","December"};
	public DateTimeDisplay(TextView timeView, TextView dateView) { 
		this.timeView = timeView; 
		this.dateView = dateView; 
	} 

	// Writes the current time (HH:mm) and date ("Day, d Month") into the two views
	public void refresh() { 
		// If either view is null nothing is written, so the two views never show mismatched
		// values.
		if (null != timeView && null != dateView) { 
			Calendar c = Calendar.getInstance(); 

			// Get Hour 
			int hour = c.get(Calendar.HOUR_OF_DAY); 

			// Get minute 
			int minute = c.get(Calendar.MINUTE); 
			
			
			// Get day Name 
			String dayName = dayNames[c.get(Calendar.DAY_OF_WEEK)-1]; 
			
			// get Date
			int date = c.get(Calendar.DATE);
			
			// get Month Name (Calendar.MONTH is zero-based)
			String monthName = monthNames[c.get(Calendar.MONTH)];

			String timeText = ""; 
			// Set the Hour 
			timeText += hour < 10 ? "0" : ""; 
			timeText += hour + ":"; 

			// Set the minute 
			timeText += minute < 10 ? "0" : ""; 
			timeText += minute;
			
			String dateText = ""; 
			dateText += dayName;
			dateText += ", ";
			dateText += date;
			dateText += " ";
			dateText += monthName;

			this.timeView.setText(timeText);
			this.dateView.setText(dateText);
		} 
	} 
}
