package com.htc.watch.coachmarks;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * custom view that only draws the given views on top of the activity's root view.
 */
public class CoachMarksView extends RelativeLayout {

    private Showcase showcase;
    private CoachMark coachMarkView;

    private CoachMark.CoachMarkClickedListener coachMarkClickedListener;
    private Showcase.ShowcaseClickedListener showcaseListener;

    public CoachMarksView(Context context) {
        super(context);
    }

    public CoachMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoachMarksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Showcase getShowcase() {
        return showcase;
    }

    public CoachMarksView setShowcase(Showcase showcase) {
        this.showcase = showcase;
        return this;
    }

    public CoachMark getCoachMarkView() {
        return coachMarkView;
    }

    public CoachMarksView setCoachMarkView(CoachMark coachMarkView) {
        this.coachMarkView = coachMarkView;
        return this;
    }

    /**
     * Sets ClickedListener for coachmark
     */
    public CoachMarksView setCoachMarkClickedListener(CoachMark.CoachMarkClickedListener listener) {
        this.coachMarkClickedListener = listener;
        return this;
    }

    /**
     * Sets ClickedListener for showcase
     */
    public CoachMarksView
            setShowcaseClickedListener(Showcase.ShowcaseClickedListener clickedListener) {
        showcaseListener = clickedListener;
        return this;
    }

    /**
     * Removes ClickedListener for showcase
     */
    public CoachMarksView removeShowcaseClickedListener() {
        showcaseListener = null;
        // Requires a showcase to be set. This also clears the showcase's own listener, so it takes
        // effect even after show().
        showcase.removeShowcaseClickedListener();
        return this;
    }

    /**
     * Sets count
     */
    public void setCoachMarkCount(int index, int total) {
        // Does nothing when no coach mark has been set.
        if (coachMarkView != null) {
            coachMarkView.setCount(index, total);
        }
    }

    /**
     * Adds the showcase and the coach mark with their listeners and attaches this view to the
     * activity's decor view
     */
    public void show() {

        // Requires an Activity context. This view is added to the window's decor view, so it
        // covers the whole window.
        if (showcase != null) {
            // Listeners are handed to the children only here, so a listener set after show()
            // doesn't reach them.
            showcase.setShowcaseClickedListener(showcaseListener);
            // The showcase is added first, so the coach mark draws above it. Calling show() again
            // adds children that already have a parent, which throws.
            addView(showcase);
        }

        if (coachMarkView != null) {
            coachMarkView.setCoachMarkClickedListener(coachMarkClickedListener);
            addView(coachMarkView);
        }

        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this);
    }

    /**
     * Builder for CoachMark View. In it you can chose to add a showcase, a coach mark or both.
     * On build, the coach mark is anchored to the target view id of the showcase.
     */
    public static class CoachMarksViewBuilder {

        Context context;
        private CoachMarksView view;
        private int targetViewId;

        public CoachMarksViewBuilder(Activity activity) {
            this.context = activity;
            this.view = new CoachMarksView(activity);
        }

        /**
         * Adds a showcase view to the coach mark view
         */
        public CoachMarksViewBuilder withShowcase(Showcase showcase) {
            view.setShowcase(showcase);
            // The showcase's target id is read now, so it must be set on the showcase before this
            // call.
            targetViewId = showcase.getTargetViewId();
            return this;
        }

        /**
         * Adds a coach mark to the coach mark view
         */
        public CoachMarksViewBuilder withMessage(String message) {
            view.setCoachMarkView(new CoachMark(context).setMessage(message));
            return this;
        }

        /**
         * Returns the coach mark view
         */
        public CoachMarksView build() {
            if (view.getCoachMarkView() != null) {
                // Anchors the bubble to the showcase's target; without withShowcase the id keeps
                // its default of 0. The order of withShowcase and withMessage doesn't matter.
                view.getCoachMarkView().setTargetViewId(targetViewId);
            }
            return view;
        }

    }

}
