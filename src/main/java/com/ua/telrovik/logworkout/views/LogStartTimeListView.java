/*
 * A LogSleepListView whose selectable range looks back 168 hours instead of 36.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class LogStartTimeListView extends LogSleepListView {

	public LogStartTimeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public LogStartTimeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LogStartTimeListView(Context context) {
		super(context);
	}
	
	/**
	 * takes the given time and creates a range to pick from
	 **/
	@Override
	public void setCurrentTime( Calendar time ) {
		long startTime = time.get( Calendar.MINUTE ) * 60 * 1000;
		// 168 hours is seven days, so 14:25 on one day gives a start of 14:00 on the same weekday
		// a week earlier.
		long start = time.getTimeInMillis() - startTime - ( 168L*60L*60L*1000L); 
		rangeEnd = time.getTimeInMillis();
		rangeStart = start;
	}
}
