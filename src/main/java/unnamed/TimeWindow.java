/*
 * Tests whether the current time lies inside the idle window read from MusicConfig. The start is
 * set today; the end moves to tomorrow when the constructor's start hour is after its end hour;
 * the current time moves to tomorrow when the current hour is before the start hour. The roll-over
 * tests use the constructor's hours, while the compared times come from MusicConfig.
 */
package unnamed;

import java.util.Calendar;

public final class TimeWindow {
	private int currentMinute;
	private int currentHour;
	private int startHour;
	private int endHour;

	public TimeWindow(int startHour, int startMinute, int endHour, int endMinute) {
		this.startHour = startHour;
		this.endHour = endHour;
	}

	public final boolean isWithinTimeWindow() {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(Calendar.HOUR_OF_DAY, MusicConfig.getInstance().getIdleStartHour());
		calendar1.set(Calendar.MINUTE, MusicConfig.getInstance().getIdleStartMinute());
		
		long startTime = calendar1.getTime().getTime();
		
		Calendar calendar2 = Calendar.getInstance();
		// With start 22 and end 6, the end becomes 06:mm tomorrow.
		if (this.startHour > this.endHour)
			calendar2.add(Calendar.DATE, 1);
		calendar2.set(Calendar.HOUR_OF_DAY, MusicConfig.getInstance().getIdleEndHour());
		calendar2.set(Calendar.MINUTE, MusicConfig.getInstance().getIdleEndMinute());
		
		long endTime = calendar2.getTime().getTime();
		
		Calendar calendar3 = Calendar.getInstance();
		currentHour = calendar3.get(Calendar.HOUR_OF_DAY);
		currentMinute = calendar3.get(Calendar.MINUTE);

		Calendar currentCal = Calendar.getInstance();
		// At 02:00 with start hour 22, now becomes 02:00 tomorrow and so falls inside a 22-to-6
		// window; at 23:30 it stays today, which is also inside.
		if (this.startHour > currentHour)
			currentCal.add(Calendar.DATE, 1);
		currentCal.set(Calendar.HOUR_OF_DAY, currentHour);
		currentCal.set(Calendar.MINUTE, currentMinute);
		
		long currentTime = currentCal.getTime().getTime();
		
		// Both ends of the window are inclusive.
		if((currentTime<startTime)||(currentTime>endTime))
			return false;
		
		return true;
	}
}
