/*
 * Holds one call log entry (number, duration, type, date) together with call counts and durations
 * grouped into daily, weekly and monthly spans.
 */
package com.calldorado.phone;

public class CallLogObject {
	
	/**
	 * All counters and durations start at 0. timeSpanIndicator starts at -1 until a caller sets
	 * it.
	 */
	public int dailyCounter = 0, weeklyCounter = 0, monthlyCounter = 0, 
			dailyDuration = 0, weeklyDuration = 0, monthlyDuration = 0, timeSpanIndicator = -1;

	@Override
	public final String toString() {
		return "CallLogObject{" +
				"dailyCounter=" + dailyCounter +
				", weeklyCounter=" + weeklyCounter +
				", monthlyCounter=" + monthlyCounter +
				", restCounter=0" +
				", dailyDuration=" + dailyDuration +
				", weeklyDuration=" + weeklyDuration +
				", monthlyDuration=" + monthlyDuration +
				", timeSpanIndicator=" + timeSpanIndicator +
				", number='" + number + '\'' +
				", duration=" + duration +
				", type=" + type +
				", date=" + date +
				'}';
	}

	public String number;
	
	public final int duration;
	public final int type;
	public final long date;
	
	/**
	 * Marks every final entry field as unset with -1. number stays null until it is assigned
	 * directly.
	 */
	public CallLogObject() {
		this.duration = -1;
		this.type = -1;
		this.date = -1L;
	}
	
	public CallLogObject(int duration, int type, String number, long date){
		this.number = number;
		this.duration = duration;
		this.type = type;
		this.date = date;
	}
	
}
