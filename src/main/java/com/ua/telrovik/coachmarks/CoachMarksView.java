/*
 * A full-screen overlay that stacks an optional Showcase and an optional CoachMark and attaches
 * itself to the activity's decor view. The Builder collects the pieces and a target, either a view
 * or an id. Build hands that target to the coach mark so both point at the same place. Show then
 * passes the stored listeners to the children, adds them, attaches the overlay and, when a key was
 * given, reports a view to BaseApplication's tracker.
 */
package com.ua.telrovik.coachmarks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ua.telrovik.config.BaseApplication;

public class CoachMarksView extends RelativeLayout {

    private Showcase showcase;
    private CoachMark coachMarkView;
    private String googleAnalyticsViewKey;

    private CoachMark.CoachMarkListener coachMarkClickedListener;
    private Showcase.ShowcaseListener showcaseListener;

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

    public CoachMarksView setCoachMarkClickedListener(CoachMark.CoachMarkListener coachMarkClickedListener) {
        this.coachMarkClickedListener = coachMarkClickedListener;
        return this;
    }

    public CoachMarksView setShowcaseClickedListener(Showcase.ShowcaseListener showcaseListener) {
        this.showcaseListener = showcaseListener;
        return this;
    }

    /**
     * Unlike the setters, this acts on the showcase at once, which matters after show has already
     * passed the listener on.
     */
    public CoachMarksView removeShowcaseClickedListener() {
        showcaseListener = null;
        showcase.removeShowcaseClickedListener();
        return this;
    }

    public void setCoachMarkCount(int count, int total) {
        if (coachMarkView != null) {
            coachMarkView.setCount(count, total);
        }
    }

    public void setGoogleAnalyticsViewKey(String key) {
        googleAnalyticsViewKey = key;
    }

    /**
     * Listeners are handed to the children here, so setting them after show does not reach the
     * children. The coach mark is added after the showcase, so it is drawn on top of it. The
     * context must be an Activity for the decor view lookup.
     */
    public void show() {
        if (showcase != null) {
            showcase.setShowcaseClickedListener(showcaseListener);
            addView(showcase);
        }
        if (coachMarkView != null) {
            coachMarkView.setCoachMarkClickedListener(coachMarkClickedListener);
            addView(coachMarkView);
        }

        Activity activity = (Activity) getContext();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this);
        if (!TextUtils.isEmpty(googleAnalyticsViewKey)) {
            BaseApplication.getInstance().trackView(googleAnalyticsViewKey);
        }
    }

    /**
     * withMessage and withCoachMark each replace the coach mark, so the last call wins; the target
     * is applied to whichever one is present at build.
     */
    public static class Builder {
        private CoachMarksView coachMarksView;
        Context context;
        private int targetViewId;
        private View targetView;

        public Builder(Activity activity) {
            context = activity;
            coachMarksView = new CoachMarksView(activity);
        }

        public Builder withShowcase(Showcase showcase) {
            coachMarksView.setShowcase(showcase);

            // A showcase's target view is preferred over its id, and only the chosen one is copied
            // into the builder.
            if (showcase.getTargetView() != null) {
                targetView = showcase.getTargetView();
            } else {
                targetViewId = showcase.getTargetViewId();
            }

            return this;
        }

        public Builder withCoachMark(CoachMark coachMark) {
            coachMarksView.setCoachMarkView(coachMark);
            return this;
        }

        /**
         * Replaces any showcase with a new ButtonShowcase for this id and clears a stored target
         * view, so build uses the id.
         */
        public Builder withTargetViewId(int targetViewId) {
            this.targetViewId = targetViewId;
            this.targetView = null;
            ButtonShowcase showcase = new ButtonShowcase(context);
            showcase.setTargetViewId(this.targetViewId);

            coachMarksView.setShowcase(showcase);
            return this;
        }

        public Builder withMessage(String message) {
            coachMarksView.setCoachMarkView(new CoachMark(context).setMessage(message));
            return this;
        }

        public Builder withGoogleAnalyticsViewKey(String key) {
            coachMarksView.setGoogleAnalyticsViewKey(key);
            return this;
        }

        /**
         * With no coach mark there is nothing to target. Otherwise the stored view wins over the
         * id; if no target was ever given, the id is still 0 and is passed on as is.
         */
        public CoachMarksView build() {
            if (coachMarksView.getCoachMarkView() != null) {
                if (targetView != null) {
                    coachMarksView.getCoachMarkView().setTargetView(targetView);
                } else {
                    coachMarksView.getCoachMarkView().setTargetViewId(targetViewId);
                }
            }
            return coachMarksView;
        }
    }
}
