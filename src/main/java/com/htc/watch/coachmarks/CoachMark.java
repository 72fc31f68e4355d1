/*
 * Shows a tutorial bubble with a message, a step count and next/skip buttons, and places it next
 * to a target view. Button and contents clicks are forwarded to a CoachMarkClickedListener, which
 * the handlers call without a null check, so it must be set before clicks arrive. Placement runs
 * through updateTargetConstraints, either from setTarget or from setTargetViewId (which waits for
 * the next global layout). It finds the target's centre, picks one of six screen sections, sets
 * this view's margins and then aligns the top or bottom arrow with the target. A size change
 * repeats placement, because the offsets depend on the bubble's own width and height.
 */
package com.htc.watch.coachmarks;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.htc.resources.R;
import com.htc.watch.stride.util.ScreenUtils;
import com.htc.watch.widget.AppCompatButton;
import com.ua.widget.UaTextView;

/**
 * Coach mark bubble with a message, a count and next/skip buttons, anchored next to a target view
 */
public class CoachMark extends RelativeLayout {

    /**
     * Arrow pointers; positionArrow shows exactly one, pointing up for top sections and down for
     * bottom ones.
     */
    private View topPoint;
    private View bottomPoint;
    private UaTextView count;
    private UaTextView messageText;
    private AppCompatButton nextButton;
    private AppCompatButton skipButton;

    private View targetView;
    private int targetViewId;

    private CoachMarkClickedListener listener;

    /**
     * Column widths as fractions of screen width: 35% left, 30% middle, and the remaining 35%
     * right; the top row takes 60% of screen height.
     */
    private static final double SCREEN_HORIZONTAL_SIDE_SECTIONS_SIZE = 0.35;
    private static final double SCREEN_HORIZONTAL_MIDDLE_SECTION_SIZE = 0.3;
    private static final double SCREEN_VERTICAL_TOP_SECTION_SIZE = 0.6;

    /**
     * The horizontal offset is applied as raw pixels, while the vertical one is converted from dp
     * in updateTargetConstraints.
     */
    private static final int COACH_MARK_HORIZONTAL_OFFSET = 100;
    private static final int COACH_MARK_VERTICAL_OFFSET = 10;

    private enum ScreenSection {
        TOP_LEFT, TOP_MIDDLE, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_MIDDLE, BOTTOM_RIGHT;
    }

    public CoachMark(Context context) {
        super(context);
        init();
    }

    public CoachMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoachMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this layout makes the inflated children its own, so the findViewById
        // lookups below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.record_coachmark, this, true);

        topPoint = findViewById(R.id.coachmark_top_point);
        bottomPoint = findViewById(R.id.coachmark_bottom_point);
        count = (UaTextView) findViewById(R.id.coachmark_count);
        nextButton = (AppCompatButton) findViewById(R.id.coachmark_next);
        skipButton = (AppCompatButton) findViewById(R.id.coachmark_skip);
        messageText = (UaTextView) findViewById(R.id.coachmark_message);

        /*
         * Click listeners
         */
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNextClicked();
            }
        });

        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkipClicked();
            }
        });

        findViewById(R.id.coachmark_contents).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContentsClicked();
            }
        });

    }

    /**
     * Returning true consumes touches that reach the bubble itself, so they stop here instead of
     * passing on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /* Nothing happens to this on click */
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        /*
         * Only update position when size changes
         */
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout getWidth and getHeight are 0, so placement is redone once the
        // real size is known.
        if (w != oldw || h != oldh) {
            updateTargetConstraints();
        }
    }

    /**
     * Set message to be shown on coach mark
     */
    public CoachMark setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    /**
     * Set count for number of coach marks in tutorial
     */
    public CoachMark setCount(int index, int total) {
        count.setText(String.format(getResources().getString(R.string.coachmark_count_format), index,
                total));

        // If the index equals the total, this is the last one
        if (index == total) {
            // Only switches the last-step state on; a later call with index below total does not
            // restore the buttons.
            setIsLastCoachMark(true);
        }
        return this;
    }

    /**
     * Sets the target of the coach mark
     */
    public void setTarget(View target) {
        targetView = target;
        updateTargetConstraints();
    }

    /**
     * Sets the coach mark clicked listener to the provided listener
     */
    public CoachMark setCoachMarkClickedListener(CoachMarkClickedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets whether the coach mark is last in a series and updates the view
     * accordingly (if so, NEXT -> DONE and SKIP disappears)
     * 
     * @param isLast whether the coach mark is last
     */
    public void setIsLastCoachMark(boolean isLast) {
        // Passing false changes nothing: the DONE text and hidden skip button are never reverted
        // here.
        if (isLast) {
            nextButton.setText(getResources().getString(R.string.done_button));
            skipButton.setVisibility(View.GONE);
        }
    }

    /**
     * 
     * Determines the section of the screen given the target's position
     */
    private ScreenSection determineTargetScreenSection(int targetCenterX, int targetCenterY) {

        ScreenSection section;

        // Screen metrics are compared with window coordinates, e.g. a 400x400 screen gives column
        // thresholds 140 and 260 and a row threshold of 240, so a centre at (200,300) is
        // BOTTOM_MIDDLE.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float height = metrics.heightPixels;
        float width = metrics.widthPixels;

        // Screen is divided into 6 sections
        double leftMiddleThreshold = width * SCREEN_HORIZONTAL_SIDE_SECTIONS_SIZE;
        double middleRightThreshold = leftMiddleThreshold + width
                * SCREEN_HORIZONTAL_MIDDLE_SECTION_SIZE;
        int topThreshold = (int) (height * SCREEN_VERTICAL_TOP_SECTION_SIZE);

        // The <= tests put a centre lying exactly on a threshold into the left or top section.
        if (targetCenterX <= leftMiddleThreshold && targetCenterY <= topThreshold) {
            section = ScreenSection.TOP_LEFT;
        } else if (targetCenterX <= middleRightThreshold && targetCenterY <= topThreshold) {
            section = ScreenSection.TOP_MIDDLE;
        } else if (targetCenterY <= topThreshold) {
            section = ScreenSection.TOP_RIGHT;
        } else if (targetCenterX <= leftMiddleThreshold && targetCenterY > topThreshold) {
            section = ScreenSection.BOTTOM_LEFT;
        } else if (targetCenterX <= middleRightThreshold && targetCenterY > topThreshold) {
            section = ScreenSection.BOTTOM_MIDDLE;
        } else {
            section = ScreenSection.BOTTOM_RIGHT;
        }

        return section;
    }

    /**
     * Adjusts the arrow position based on location and screen section
     */
    private void positionArrow(ScreenSection section, int[] targetViewLocation, View targetView,
            int startOfCoachMark) {

        topPoint.setVisibility(View.GONE);
        bottomPoint.setVisibility(View.GONE);

        // The target centre is in window coordinates, and the margin is taken relative to the
        // bubble's start, e.g. target x 300 with width 40 gives centre 320, start 250 and a 20px
        // arrow, so leftMargin 60.
        int arrowStart = targetViewLocation[0];
        int offsetX = targetView.getWidth() / 2;
        int centerOfTarget = arrowStart + offsetX;

        switch (section) {
            case TOP_LEFT:
            case TOP_MIDDLE:
            case TOP_RIGHT:
                topPoint.setVisibility(View.VISIBLE);
                topPoint.bringToFront();
                // The arrow's layout params are cast to FrameLayout params, so the arrow's parent
                // in the inflated layout must supply them.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topPoint
                        .getLayoutParams();
                params.leftMargin = centerOfTarget - startOfCoachMark - topPoint.getWidth()
                        / 2;
                topPoint.setLayoutParams(params);
                break;
            default:
                bottomPoint.setVisibility(View.VISIBLE);
                bottomPoint.bringToFront();
                params = (FrameLayout.LayoutParams) bottomPoint.getLayoutParams();
                params.leftMargin = centerOfTarget - startOfCoachMark - bottomPoint
                        .getWidth() / 2;
                bottomPoint.setLayoutParams(params);
                break;
        }
    }

    /**
     * Sets the target based on target viewId. The target view is looked up and anchored on the
     * next global layout.
     */
    public CoachMark setTargetViewId(int viewId) {
        targetViewId = viewId;
        // The lookup is deferred because the target may not be laid out yet; the listener removes
        // itself after its first call.
        getViewTreeObserver().addOnGlobalLayoutListener(new CoachMarkTargetLayoutListener());
        return this;
    }

    /**
     * Called to updates the coach mark based on the target view
     */
    private void updateTargetConstraints() {

        // Without a target, placement is skipped and the margins stay unchanged.
        if (targetView != null) {
            int[] targetViewLocation = new int[2];
            targetView.getLocationInWindow(targetViewLocation);

            int centerOfTargetX = targetViewLocation[0] + targetView.getWidth() / 2;
            int centerOfTargetY = targetViewLocation[1] + targetView.getHeight() / 2;

            // For top sections this puts the bubble's top 10dp above the target's bottom edge; for
            // bottom sections the bubble's bottom lands 10dp below the target's top edge.
            int verticalOffset = targetView.getHeight() / 2
                    - ScreenUtils.dpToPx(COACH_MARK_VERTICAL_OFFSET, this.getContext());

            int top, start;

            ScreenSection section = determineTargetScreenSection(centerOfTargetX, centerOfTargetY);
            // Left columns put the target centre 100px inside the bubble's left edge, middle
            // columns centre the bubble on it, and right columns put it 100px inside the right
            // edge.
            switch (section) {
                case TOP_LEFT:
                    top = centerOfTargetY + verticalOffset;
                    start = centerOfTargetX - COACH_MARK_HORIZONTAL_OFFSET;
                    break;
                case TOP_MIDDLE:
                    top = centerOfTargetY + verticalOffset;
                    start = centerOfTargetX - getWidth() / 2;
                    break;
                case TOP_RIGHT:
                    top = centerOfTargetY + verticalOffset;
                    start = centerOfTargetX - getWidth() + COACH_MARK_HORIZONTAL_OFFSET;
                    break;
                case BOTTOM_LEFT:
                    top = centerOfTargetY - getHeight() - verticalOffset;
                    start = centerOfTargetX - COACH_MARK_HORIZONTAL_OFFSET;
                    break;
                case BOTTOM_MIDDLE:
                    top = centerOfTargetY - getHeight() - verticalOffset;
                    start = centerOfTargetX - getWidth() / 2;
                    break;
                case BOTTOM_RIGHT:
                default:
                    top = centerOfTargetY - getHeight() - verticalOffset;
                    start = centerOfTargetX - getWidth() + COACH_MARK_HORIZONTAL_OFFSET;
                    break;
            }

            // Keep the coach mark from running off the right edge of the screen
            float width = getContext().getResources().getDisplayMetrics().widthPixels;
            // Example: a 400px screen, a 300px bubble and start 150 give 450 > 400, so start
            // becomes 100.
            if (start + getWidth() > width) {
                start = (int) width - getWidth();
            }

            // Casting to RelativeLayout params means the parent must be a RelativeLayout that
            // honours these margins.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.topMargin = top;
            params.leftMargin = start;
            setLayoutParams(params);

            // The arrow gets the clamped start, so it still points at the target after the bubble
            // has been shifted left.
            positionArrow(section, targetViewLocation, targetView, start);
        }
    }

    /**
     * Listener for Coach Mark clicks (either next, skip or contents)
     */
    public interface CoachMarkClickedListener {
        void onNextClicked();

        void onSkipClicked();

        void onContentsClicked();
    }

    private class CoachMarkTargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // The id is looked up across the whole activity, so the context must be an Activity;
            // the target is anchored once and the listener is then dropped.
            setTarget(((Activity) getContext()).findViewById(targetViewId));
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
