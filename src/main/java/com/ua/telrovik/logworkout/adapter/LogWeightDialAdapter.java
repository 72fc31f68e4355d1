/*
 * Turns the dial into a finite weight scale, with one spacer at each end and one tick per whole
 * unit between a minimum and a maximum that depend on the stored measurement system. With METRIC,
 * getCount is ceil(699.9 - 18) + 2 = 684, so ticks fill positions 1 to 682, labeled 18 to 699, and
 * position 683 is the trailing spacer.
 */
package com.ua.telrovik.logworkout.adapter;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.util.SharedPreferencesUtils;

import javax.inject.Inject;

/**
 * The adapter containing all the logic needed to draw an individual weight dial.
 * 
 */
public class LogWeightDialAdapter extends DialAdapter {
	
	@Inject SharedPreferencesUtils mSharedPreferences;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public LogWeightDialAdapter(LogListView listView, int dialBackground) {
		super(listView, dialBackground);
		// Injection runs after the super constructor, so mSharedPreferences is null until here;
		// getMinValue, getMaxValue or getCount would throw if called earlier.
		BaseApplication.inject2(this);
	}

	@Override
	public int getCount() {
		return (int) (Math.ceil(getMaxValue() - getMinValue()) + 2.0);
	}
	
	@Override
	public double getMinValue() {
	    switch (mSharedPreferences.getMeasurementSystem()) {
	    case METRIC:
	        return 18;
	    default:
	        return 40;
	    }
	}
	
	@Override
	public DialConstants getItemAt(int position) {

		DialConstants item;
		// The last position reuses the leading spacer item as a trailing spacer, and this dial has
		// no not-specified item.
		if (position == 0 || position == getCount() - 1) {
			item = beginningOffsetItem;
		} else {
			int adjustedPosition = position - 1;
			int listPosition = adjustedPosition % items.size();
			item = items.get(listPosition);
		}
		return item;
	}
	
	@Override
	public double getMaxValue() {
		switch (mSharedPreferences.getMeasurementSystem()) {
		case METRIC:
			return 699.9;
		default:
			return 999.9;
		}
	}
	


}
