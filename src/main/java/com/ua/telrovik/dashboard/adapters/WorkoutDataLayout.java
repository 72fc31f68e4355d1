/*
 * Lays out workout statistics in one horizontal row, each stat a HighlightItemView with a thin
 * divider between neighbours. Callers add items through either addWorkoutDataItem overload, and
 * each added item raises a counter. showIfContainsAnyData then hides the whole row when that
 * counter is zero. The counter also decides dividers: a divider goes in only when the count is
 * already positive. After resetNumberOfItems, the next added item is therefore treated as the
 * first, with no divider before it.
 */
package com.ua.telrovik.dashboard.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;

public class WorkoutDataLayout extends LinearLayout {

    /**
     * Counts stats added, not child views. Dividers are children too, so three items give five
     * children but a count of 3.
     */
    private int numberOfItems = 0;

    public WorkoutDataLayout(Context context) {
        super(context);
        init();
    }

    public WorkoutDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkoutDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public WorkoutDataLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor routes here, so the white background, clickability and horizontal
     * orientation hold however the view is built, including when it is inflated from XML.
     */
    private void init() {
        // default assumes we are not putting this entire component on top of a massive media overlay background
        setMediaOverlayBackground(false, false);
        setClickable(true);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addWorkoutDataItem(String statValueCode, Double statValue) {
        WorkoutHighlightItem item = new WorkoutHighlightItem(statValueCode, statValue);
        addWorkoutDataItem(item);
    }

    /**
     * The divider goes before the new item rather than after it, so n items give n-1 dividers and
     * none trails the last one.
     */
    public void addWorkoutDataItem(WorkoutHighlightItem item) {
        if (numberOfItems > 0) {
            addDividerView();
        }
        HighlightItemView view = new HighlightItemView(getContext());
        view.populateView(getContext(), item);
        addView(view);
        numberOfItems++;
    }

    /**
     * The outer frame fixes the divider's width from a dimension and fills the row's height. The
     * coloured child inside it is the line that is actually drawn.
     */
    private void addDividerView() {
        FrameLayout frame = new FrameLayout(getContext());

        // this is the line
        frame.setLayoutParams(
                new FrameLayout.LayoutParams((int)getResources().getDimension(R.dimen.workout_data_layout_divider_width), ViewGroup.LayoutParams.MATCH_PARENT));
        int margin = (int)getResources().getDimension(R.dimen.workout_data_layout_divider_margin);
        frame.setPadding(0, margin, 0, margin);
        frame.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // and this is the line we see inside
        View view = new View(getContext());
        view.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(getResources().getColor(R.color.feed_divider));
        frame.addView(view);

        addView(frame);
    }

    /**
     * useResource chooses between a drawable selector and a plain colour. includeMediaOverlay
     * picks the overlay variant in either case; in the colour branch that is translucent rather
     * than opaque white.
     */
    public void setMediaOverlayBackground(boolean includeMediaOverlay, boolean useResource) {
        if (useResource) {
            setBackground(ContextCompat.getDrawable(getContext(),
                    includeMediaOverlay
                            ? R.drawable.selector_workout_media_overlay_background
                            : R.drawable.selector_workout_background));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(),
                    includeMediaOverlay
                            ? R.color.translucent_white
                            : R.color.white));
        }
    }

    /**
     * Checks to see if there are any items and then does the normal visibility stuff based on that.
     */
    public void showIfContainsAnyData() {
        setVisibility(numberOfItems > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the counter is cleared; views already added remain children of the layout.
     */
    public void resetNumberOfItems() {
        numberOfItems = 0;
    }
}
