/*
 * Turns a horizontally scrolled HListView into a value dial whose adapter must be a DialAdapter.
 * computeValue maps the scroll position to currentValue, and scrollToValue maps currentValue back
 * to a scroll position; both use tickDistance as the value per tick. Holding a touch for 500 ms
 * without moving 10 px locks the dial, which widens ticks by the adapter's width multiplier and
 * turns off step snapping. Lifting or cancelling the touch unlocks it.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.adapter.DialAdapter;
import com.ua.telrovik.logworkout.model.DialConstants;

import it.sephiroth.android.library.widget.HListView;

public class LogListView extends HListView {
	
	protected double currentValue;
	/**
	 * Value between two adjacent ticks. computeValue overwrites it, and scrollToValue divides by
	 * it, so it must be nonzero there.
	 */
	protected double tickDistance;
	protected boolean dialLocked = false;
	protected boolean lockRequested = false;
	protected boolean wasUnlocked = false;
	private double touchDownX;
	
	boolean laidOut = false;
	/**
	 * Pixel width of the leading not-specified area, subtracted when respectNotSpecified is true.
	 */
	private int notSpecifiedWidth = getResources().getDimensionPixelSize(R.dimen.log_workout_dial_not_specified_width);
	
	public LogListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public LogListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LogListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch( event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			postDelayed( longPressRunnable, 500 );
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			removeCallbacks( longPressRunnable );
			unlockDial();
			break;
			
		case MotionEvent.ACTION_MOVE:
			// The pending lock survives only while the finger stays less than 10 px from where it
			// went down: a touch down at 100 that moves to 108 keeps it, and one that moves to 112
			// cancels it.
			if(touchDownX > event.getX()-10 && touchDownX < event.getX()+10) {
				//the move was within expected range (it's hard getting a x and y that equal the down x and y)
			} else {
				removeCallbacks(longPressRunnable);
			}
			break;
			
		default:
			removeCallbacks( longPressRunnable );
			break;
		}
		
		return super.onTouchEvent(event);
	}
	
	
	public void unlockDial() 
	{
		if ( dialLocked ) {
			wasUnlocked = true;
			dialLocked = false;
			( (DialAdapter)getAdapter() ).enableEndScroll();
		}	
	}
	
	public void lockDial() 
	{
		
		if ( !dialLocked && currentValue >= 0.0 ) {
			lockRequested = true;
			dialLocked = true;
			( (DialAdapter)getAdapter() ).enableBeginScroll();
		}	
	}
	
	/**
	 * Computes the current value from the dial's scroll position.
	 * @return the current value
	 */
	public double computeValue(double value, boolean respectNotSpecified) {
		
		int multiplier = ( (DialAdapter)getAdapter() ).getWidthMultiplier();
		double min = ( (DialAdapter)getAdapter() ).getMinValue();
		
		tickDistance = value;
		
		int width = DialConstants.tickWidth;
		
		int pos = getFirstVisiblePosition();
		int notSpecifiedOffset = respectNotSpecified ? notSpecifiedWidth : 0;
		if ( dialLocked )
			width *= multiplier;

		double sideOffset = ( (DialAdapter)getAdapter() ).getSideOffset();
		double sideOffsetTicks = sideOffset/(double)width;

		// With width 20, first visible position 5, first child left -5, side offset 40 (2 ticks),
		// min 0, no not-specified area and tick 0.5, the last branch gives (1 - 0.75 + 5 + 2 - 1)
		// * 0.5 = 3.125.
		if ( pos == 0 )
			currentValue = ((double)(Math.abs(getChildAt(0).getLeft()) - notSpecifiedOffset) / width) * value;
		else if ( pos == 1 && respectNotSpecified )
			currentValue = ((sideOffset - notSpecifiedOffset + Math.abs(getChildAt(0).getLeft())) / width) * value;
		else
			currentValue = (1.0-Math.abs((double)(getChildAt(0).getLeft() + width)/width) + pos + sideOffsetTicks - 1.0 - (respectNotSpecified ? 1 : 0)) * value;
		currentValue += min;

		double max = ( (DialAdapter)getAdapter() ).getMaxValue();
		// A max of -1 means there is no upper bound.
		if ( max != -1 )
			currentValue = Math.min( currentValue, max );
		
		if ( !dialLocked && currentValue >= 0.0 ) {
			// Unlocked values snap down to a whole tick, for example 3.125 to 3.0 with tick 0.5;
			// locked values keep their fraction.
			currentValue = floorToStep( currentValue, value );
		}
		return currentValue;
	}

	/**
	 * Computes the current value using the given tick distance.
	 * @return the current value
	 */
	public double computeValueAt( double tick ) {
		return computeValue(tick, false);
	}

	/**
	 * Scrolls the dial to the current value.
	 */
	public void scrollToValue( boolean respectNotSpecified ) {
		
		int multiplier = ( (DialAdapter)getAdapter() ).getWidthMultiplier();
		double min = ( (DialAdapter)getAdapter() ).getMinValue();
		
		double offset = currentValue - min;
		
		int width = DialConstants.tickWidth;
		if ( dialLocked )
			width *= multiplier;
		
		double sideOffset = ( (DialAdapter)getAdapter() ).getSideOffset();
		double sideOffsetTicks = sideOffset/(double)width;
		double barOffsetTicks = sideOffsetTicks - Math.floor(sideOffsetTicks);
		// With offset 3.2, tick 0.5, width 20 and a side offset of exactly 2 ticks, the remainder
		// 0.2 is 8 px into a tick and barsToScroll is 6 + 1 - 2 = 5. The dial then scrolls to
		// position 5 with left offset -8.
		double currentTickOffset = (((offset % tickDistance)/tickDistance) * width);

		int barsToScroll = ((int)Math.floor(offset/tickDistance) + 1)+(respectNotSpecified ? 1 : 0) - ((int)Math.floor(sideOffsetTicks));
		if ( barsToScroll > (respectNotSpecified ? 1 : 0) )
			smoothScrollToPositionFromLeft(barsToScroll, (int)((barOffsetTicks * width)-currentTickOffset));
		else {
			double tickOffset = Math.floor(offset/tickDistance) * (double)width;
			// An offset below min lands at position 0, shifted by half the not-specified area when
			// that area is respected.
			if ( tickOffset < 0.0 )
				smoothScrollToPositionFromLeft(0, respectNotSpecified ? -notSpecifiedWidth/2 : 0);
			else
				smoothScrollToPositionFromLeft(0, -(int)(tickOffset + (respectNotSpecified ? notSpecifiedWidth : 0)));
 		}
		// Posted after the scroll is started, so ScrollCompleteRunnable runs on a later pass of
		// the UI thread.
		post( new ScrollCompleteRunnable(this) );
	}

	/**
	 * Scrolls the dial to the current value without the not-specified offset.
	 */
	public void scrollToCurrentValue() {
		scrollToValue( false );
	}

	public boolean isLockRequested() { return lockRequested; }

	public boolean wasUnlockedState() { return wasUnlocked; }

	public boolean hasLaidOut() { return laidOut; }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		// Set before super.onLayout, so hasLaidOut reports true from the first layout pass on.
		laidOut = true;
		super.onLayout(changed, l, t, r, b);
		post( new LayoutCompleteRunnable(this) );
	}

	/**
	 * Sets the current value directly.
	 * @param value the new current value
     */
	public void setCurrentValue( double value ) {
		currentValue = value;
	}

	/**
	 * Sets the value distance between two ticks.
	 */
	public void setTickDistance(double value) {
		tickDistance = value;
	}


	// Locks the dial after a long press.
	Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {


			lockDial();
		}
	};

	/**
	 * Rounds the value down to a multiple of the step.
	 **/
	private double floorToStep(double value, double step) {

		return value - (value % step);
	}

}
