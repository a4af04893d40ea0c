/*
 * Checks the four themes' clock classes under Robolectric. One test moves the default time zone so
 * that local time is about 07:05, then compares each clock's time and date text. The other reads
 * each clock's monthNames field by reflection. The @After method restores the zone captured when
 * the test object was made.
 */
package com.evlato.screenlockpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ClockTextTest {
	private final TimeZone defaultZone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(defaultZone);
	}

	/** Each theme's clock, as its lock screen runs it. */
	private static final BiConsumer<TextView, TextView>[] CLOCKS = new BiConsumer[] {
			(BiConsumer<TextView, TextView>) (time, date) -> new com.evlato.footballscreeenlock.ClockTextUpdater(time, date).updateDisplay(),
			(BiConsumer<TextView, TextView>) (time, date) -> new com.evlato.snookerscreenlock.ClockUpdater(time, date).updateClock(),
			(BiConsumer<TextView, TextView>) (time, date) -> new com.evlato.umrellascreenlock.DateTimeDisplay(time, date).refresh(),
			(BiConsumer<TextView, TextView>) (time, date) -> new com.ixvidor.DateTimeDisplay(time, date).refresh() };

	@Test
	public void clocksPadTheTimeAndNameTheDayAndMonth() {
		// A zone where it is now about 07:05, so both the hour and the minute need their zero.
		long minutesOfDay = System.currentTimeMillis() / 60000 % (24 * 60);
		// minutesOfDay counts UTC minutes, and the offset is the shift to 07:05, kept within
		// -720..719. At 22:00 UTC (1320): floorMod(425 - 1320 + 720, 1440) - 720 = 545, giving
		// GMT+09:05 and a local time of 07:05.
		long offset = Math.floorMod(7 * 60 + 5 - minutesOfDay + 12 * 60, 24 * 60) - 12 * 60;
		TimeZone.setDefault(TimeZone.getTimeZone(
				String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
		for (BiConsumer<TextView, TextView> clock : CLOCKS) {
			TextView time = new TextView(RuntimeEnvironment.getApplication());
			TextView date = new TextView(RuntimeEnvironment.getApplication());
			clock.accept(time, date);
			// The pattern accepts 07:00 to 07:09, which leaves room for minutes passing during the
			// run.
			assertTrue(time.getText().toString(), time.getText().toString().matches("07:0\\d"));
			assertEquals(new SimpleDateFormat("EEEE, d MMMM", Locale.ENGLISH).format(new Date()), date.getText().toString());
		}
	}

	@Test
	public void everyClockNamesAllTwelveMonthsInFull() {
		// getMonths returns thirteen entries, so copyOf keeps only the twelve months.
		String[] months = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), 12);
		// The views are null because only the field is read, so the constructors must not touch
		// their views.
		Object[] clocks = { new com.evlato.footballscreeenlock.ClockTextUpdater(null, null),
				new com.evlato.snookerscreenlock.ClockUpdater(null, null),
				new com.evlato.umrellascreenlock.DateTimeDisplay(null, null), new com.ixvidor.DateTimeDisplay(null, null) };
		for (Object clock : clocks) {
			assertArrayEquals(clock.getClass().getName(), months, ReflectionHelpers.getField(clock, "monthNames"));
		}
	}
}
