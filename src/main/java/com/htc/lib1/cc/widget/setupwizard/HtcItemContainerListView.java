/*
 * List view whose height grows to fit all its rows, ignoring the height its parent offers; the
 * radio-list wizard screen looks it up by ID as its list.
 */
package com.htc.lib1.cc.widget.setupwizard;

import android.content.Context;
import android.util.AttributeSet;

import com.htc.lib1.cc.widget.HtcListView;

/** @hide */
class HtcItemContainerListView extends HtcListView{
	public HtcItemContainerListView (Context context) {
		super(context);
	}
	
	public HtcItemContainerListView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcItemContainerListView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    // Measures the height unbounded so every item is laid out.
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
    	// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
    	// bits, so this is the largest size that fits.
    	super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
