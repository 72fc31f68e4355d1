/*
 * A LogListView dial that keeps all of the base behavior; its setTickDistance override stores the
 * value per tick exactly as the base method does.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;

public class DistanceLogWorkoutListView extends LogListView {

	public DistanceLogWorkoutListView(Context context) {
		super(context);
	}
	
	public DistanceLogWorkoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DistanceLogWorkoutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	@Override
	public void setTickDistance(double value) {
		tickDistance = value;
	}

}
