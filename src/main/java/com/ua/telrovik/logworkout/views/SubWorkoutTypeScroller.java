/*
 * Shows the workout types as a row of centered, uppercase text labels added to mContainer. The
 * labels are also kept in itemViews in type order, so selectViewForPosition and
 * unselectViewForPosition can recolor one by index: white when selected, light gray otherwise.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.ui.widget.TextView;

import java.util.ArrayList;

public class SubWorkoutTypeScroller extends BaseWorkoutTypeScroller {
	
    public SubWorkoutTypeScroller(Context context) {
    	super(context);
    }

    public SubWorkoutTypeScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubWorkoutTypeScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    

    ArrayList<TextView> itemViews;
    
    @Override
    public void setWorkoutTypes( ArrayList<WorkoutType> types) {
    	// Resets the scroll to the left edge before the base class takes the new types.
    	scrollTo(0, 0);
    	super.setWorkoutTypes(types);
    }

    @Override
    protected void addWorkoutItems( ArrayList<WorkoutType> types ) {
    	
    	// A fresh list on each call, so indexes refer only to the most recent types.
    	itemViews = new ArrayList<TextView>();
    	for ( WorkoutType type : types ) {
    		TextView tv = new TextView(getContext());
    		// Every item has the fixed width mTypeItemWidth and fills the height.
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mTypeItemWidth,  ViewGroup.LayoutParams.MATCH_PARENT);
    		tv.setLayoutParams( params );
    		tv.setAllCaps(true);
    		tv.setGravity(Gravity.CENTER);
    		tv.setTypeface(FontHelper.getTypeface(getContext(), "Urbano-Cond.otf"));
    		tv.setTextColor(getResources().getColor(R.color.light_gray_text));
    		
    		// getDimension already returns pixels, hence the COMPLEX_UNIT_PX unit.
    		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.log_workout_type_item_sub_text_size));
    		
    		tv.setText(type.name);
    		itemViews.add(tv);
    		mContainer.addView(tv);
    	}
    }
    
    @Override
    public void selectViewForPosition(int index) {
    	// An index past the end is ignored rather than throwing.
    	if ( itemViews.size() > index )
    		itemViews.get(index).setTextColor(getResources().getColor(R.color.white));
    }
    
    @Override
    public void unselectViewForPosition(int index) {
    	if ( itemViews.size() > index )
    		itemViews.get(index).setTextColor(getResources().getColor(R.color.light_gray_text));
    }
}
