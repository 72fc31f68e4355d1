/*
 * Builds one item view per workout type inside the base scroller's container, then shows or clears
 * the selected look by position. itemViews is filled in the same order as the items, so a position
 * maps to the view added at that index. itemViews stays null until addWorkoutItems runs, so the
 * select methods depend on it having run first.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ua.telrovik.logworkout.model.WorkoutType;

import java.util.ArrayList;

public class WorkoutTypeScroller extends BaseWorkoutTypeScroller {
    /**
     * Filled in item order so that index n holds the view for the nth workout type, which the
     * select and unselect methods rely on.
     */
    protected ArrayList<WorkoutTypeItemView> itemViews;

    public WorkoutTypeScroller(Context context) {
        super(context);
    }

    public WorkoutTypeScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkoutTypeScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addWorkoutItems(ArrayList<WorkoutType> items){
        // A new list is made on each call, so positions always refer to the latest batch of items.
        itemViews = new ArrayList<WorkoutTypeItemView>();

        // Iterate through all available workouts and add them to the scroller.
        for (WorkoutType type : items) {
            WorkoutTypeItemView wkoutScrollerItem = new WorkoutTypeItemView(getContext());
            // Each item is mTypeItemWidth wide and as tall as the container.
            wkoutScrollerItem.setLayoutParams(new ViewGroup.LayoutParams(mTypeItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            wkoutScrollerItem.setWorkout(type.id, type.name);
            itemViews.add(wkoutScrollerItem);
            mContainer.addView(wkoutScrollerItem);
        }
    }

    @Override
    public void selectViewForPosition(int position){
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.
        itemViews.get(position).showSelected();
    }
    
    @Override
    public void unselectViewForPosition(int position){
        itemViews.get(position).showUnselected();
    }
}
