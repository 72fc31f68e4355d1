/*
 * Dial that picks an absolute time in milliseconds between rangeStart and rangeEnd, which
 * setCurrentTime must set first. computeValueAt turns the scroll position into that time and
 * stores it in currentValue. scrollToCurrentValue scrolls back to currentValue, measured from
 * rangeStart. Locking widens ticks by a fixed 6 instead of the adapter multiplier, and there is no
 * not-specified area.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;

import java.util.Calendar;

public class LogSleepListView extends LogListView {

	//selectable time range in milliseconds
	long rangeStart;
	long rangeEnd;
	
	public LogSleepListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public LogSleepListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LogSleepListView(Context context) {
		super(context);
	}
	
	@Override
	public double computeValueAt( double tick ) {
		tickDistance = tick;
		currentValue = computeClampedValue( tick );
		
		return currentValue;
	}
	

	
	/**
	 * Same mapping as LogListView.computeValue but without min, max or the not-specified area; the
	 * result is returned, not stored.
	 */
	public double computeClampedValue( double tick ) {

		int width = DialConstants.tickWidth;
		
		int pos = getFirstVisiblePosition();
		if ( dialLocked )
			width *= 6;

		double sideOffset = ( (DialAdapter)getAdapter() ).getSideOffset();
		double sideOffsetTicks = sideOffset/(double)width;

		double value;
		if ( pos == 0 )
			value = ((double)Math.abs(getChildAt(0).getLeft()) / width) * tick;
		else
			value = (1.0-Math.abs((double)(getChildAt(0).getLeft() + width)/width) + pos + sideOffsetTicks - 1.0) * tick;
		
		// Clamps the offset to the range length, so the returned time is at most rangeEnd.
		value = Math.min( value, rangeEnd - rangeStart );
		
		//snap down to the step, checked against the previously stored value
		if ( !dialLocked && currentValue >= 0.0 ) {
			value = floorToStep( value, tick );
		}
		
		return value + rangeStart;
	}

	/**
	 * Scrolls the dial to the current value.
	 */
	@Override
	public void scrollToCurrentValue() {

		double offset = currentValue - rangeStart;

		int width = DialConstants.tickWidth;
		if ( dialLocked )
			width *= 6;
		
		double sideOffset = ( (DialAdapter)getAdapter() ).getSideOffset();
		double sideOffsetTicks = sideOffset/(double)width;
		double barOffsetTicks = sideOffsetTicks - Math.floor(sideOffsetTicks);
		double currentTickOffset = (((offset % tickDistance)/tickDistance) * width);

		// Unlike the base class, no extra position is added for a not-specified area.
		int barsToScroll = (int)Math.floor(offset/tickDistance) + 1 - (int)Math.floor(sideOffsetTicks);
		if ( barsToScroll > 0 )
			smoothScrollToPositionFromLeft(barsToScroll, (int)((barOffsetTicks * width)-currentTickOffset));
		else
			smoothScrollToPositionFromLeft(0, -(int)(Math.floor(offset/tickDistance) * width + currentTickOffset));
		post( new SleepScrollCompleteRunnable(this) );
	}

	/**
	 * takes the given time and creates a range to pick from
	 **/
	public void setCurrentTime( Calendar time ) {
		long startTime = time.get( Calendar.MINUTE ) * 60 * 1000;
		// The range starts 36 hours before the top of the given hour. For example, 14:25:30 gives
		// a start of 02:00:30 the day before, since seconds and milliseconds are not removed.
		long start = time.getTimeInMillis() - startTime - ( 36L*60L*60L*1000L); 

		rangeEnd = time.getTimeInMillis();
		rangeStart = start;
	}

	/**
	 * Rounds the value down to a multiple of the step.
	 **/
	private double floorToStep(double value, double step) {

		// A private copy, since the base class's floorToStep is private.
		return value - (value % step);
	}


}
