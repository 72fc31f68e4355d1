/*
 * Hides a floating action button while nested scroll content advances and shows it again when the
 * content scrolls back, as a CoordinatorLayout behavior. CoordinatorLayout first asks
 * onStartNestedScroll, which hands the decision to acceptVerticalScroll, and only accepted scrolls
 * are then reported to onNestedScroll, which delegates to hideOnScrollDown. The button's
 * visibility is the only state, and the hide and show branches depend on each other through it.
 */
package com.ua.telrovik.ui.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class HideFABOnScrollDownBehavior extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout creates behaviors named in layout XML through this two-argument
     * constructor, so it has to exist even though both arguments are ignored.
     */
    public HideFABOnScrollDownBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        hideOnScrollDown(coordinatorLayout,child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed);
    }

    public void hideOnScrollDown(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means the scrolling view moved its content forward; a button that
        // is already hidden or mid-hide is left alone.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // The show branch below only reacts to INVISIBLE, so the button has to end in
                    // that state once the hide animation finishes, or it could never come back.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptVerticalScroll(coordinatorLayout,child,directTargetChild,target,nestedScrollAxes);
    }

    // Only vertical nested scrolls are handled
    public boolean acceptVerticalScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // This is an exact comparison rather than a bit test, so a scroll that reports both axes
        // at once is rejected as well.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }
}
