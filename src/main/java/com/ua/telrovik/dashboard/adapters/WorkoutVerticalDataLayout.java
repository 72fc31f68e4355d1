/*
 * Stacks workout statistics vertically, one WorkoutItemView per stat. Items are added through
 * either addWorkoutDataItem overload, and each one bumps a counter that showIfContainsAnyData uses
 * to hide the list when it is empty. Unlike the horizontal row, no divider views are created here;
 * LinearLayout's own divider setting draws them between children.
 */
package com.ua.telrovik.dashboard.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;

public class WorkoutVerticalDataLayout extends LinearLayout {

    /**
     * Only ever increases in this class; no method here lowers it.
     */
    private int numberOfItems = 0;

    public WorkoutVerticalDataLayout(Context context) {
        super(context);
        init();
    }

    public WorkoutVerticalDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkoutVerticalDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public WorkoutVerticalDataLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gray_line_16dp_inset));
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, so one item shows no line
        // and three items show two.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void addWorkoutDataItem(String statValueCode, Double statValue) {
        WorkoutHighlightItem item = new WorkoutHighlightItem(statValueCode, statValue);
        addWorkoutDataItem(item);
    }

    public void addWorkoutDataItem(WorkoutHighlightItem item) {
        WorkoutItemView view = new WorkoutItemView(getContext());
        view.populateView(getContext(), item);
        addView(view);
        numberOfItems++;
    }

    /**
     * Checks to see if there are any items and then does the normal visibility stuff based on that.
     */
    public void showIfContainsAnyData() {
        setVisibility(numberOfItems > 0 ? View.VISIBLE : View.GONE);
    }

}
