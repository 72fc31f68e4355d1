/*
 * Positions a card beside a target view. The card is inflated from R.layout.coachmark and holds a
 * message, a step counter and next/skip buttons. Setting a target view or id registers a
 * global-layout listener. On the first pass where the target is found, setTarget sorts the
 * target's centre into one of six screen sections, sets the card's margins so it sits below or
 * above the target, and places a small pointer at the target's centre. Button clicks go to a
 * CoachMarkListener, which must be set before the card can be clicked.
 */
package com.ua.telrovik.coachmarks;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.util.UiUtils;

public class CoachMark extends RelativeLayout {

    /**
     * The horizontal offset is used as raw pixels, while the vertical one goes through
     * UiUtils.dpToPx. The fractions split the screen into 35/30/35 columns and a 60/40 top/bottom
     * split.
     */
    private static final int COACH_MARK_VERTICAL_OFFSET = 10;
    private static final int COACH_MARK_HORIZONTAL_OFFSET = 100;
    private static final double SCREEN_HORIZONTAL_SIDE_SECTIONS_SIZE = 0.35;
    private static final double SCREEN_HORIZONTAL_MIDDLE_SECTION_SIZE = 0.3;
    private static final double SCREEN_VERTICAL_TOP_SECTION_SIZE = 0.6;

    private int targetViewId;
    private View targetView;
    private View view;

    /**
     * Pixel nudges that are read only when setTarget runs, so set them before the first layout
     * pass. Left and right change the horizontal offset; up and down change the top margin.
     */
    private int moveLeft;
    private int moveRight;
    private int moveUp;
    private int moveDown;

    /**
     * Set after the first successful placement, so later layout passes do not move the card again.
     * That includes the pass triggered by setTarget's own setLayoutParams.
     */
    private boolean isSetup;

    private String message;

    @InjectView(R.id.coachmark_top_point)           protected View topPoint;
    @InjectView(R.id.coachmark_bottom_point)        protected View bottomPoint;
    @InjectView(R.id.coachmark_count)               protected TextView count;
    @InjectView(R.id.coachmark_next)                protected AppCompatButton nextButton;
    @InjectView(R.id.coachmark_skip)                protected AppCompatButton skipButton;
    @InjectView(R.id.coachmark_message)             protected TextView messageText;


    private CoachMarkListener listener;

    private LayoutListener layoutListener;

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
        isSetup = false;
        // With attachToRoot true, the layout's children become children of this view. Inject then
        // searches them to fill the @InjectView fields that every setter below relies on.
        view = LayoutInflater.from(getContext()).inflate(R.layout.coachmark, this, true);
        ButterKnife.inject(this,view);
    }

    /**
     * Override this so that we intercept touches
     *
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return boolean tru/false if we were able to consume the event or not
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public CoachMark setMessage(String message){
        this.message = message;
        messageText.setText(message);
        return this;
    }

    public CoachMark setCount(int count, int total){
        // The format resource receives the step and the total. Equal values, e.g. setCount(3, 3),
        // also switch the card to its last-step buttons.
        this.count.setText(String.format(getResources().getString(R.string.coachmark_count_format), count, total));
        if (count == total) {
            setIsLastCoachMark(true);
        }
        return this;
    }

    /**
     * Reads both the card's and the target's sizes, so it only gives sensible margins after
     * layout; that is why the layout listener calls it. A null target does nothing.
     */
    public void setTarget(View targetView) {
        if (targetView != null) {
            int[] screenPos = new int[2];
            targetView.getLocationInWindow(screenPos);

            int targetViewCenterX = screenPos[0] + (targetView.getWidth() / 2);
            int targetViewCenterY = screenPos[1] + (targetView.getHeight() / 2);

            // Example: with no nudges hOffset is 100. A TOP_LEFT target centred at (200, 300) and
            // 80 px tall gives left 200 - 100 = 100 and top 300 + 40 minus the converted 10 dp,
            // which puts the card just under the target.
            int hOffset = COACH_MARK_HORIZONTAL_OFFSET - moveLeft + moveRight;
            int vOffset = (targetView.getHeight() / 2) - UiUtils.dpToPx(COACH_MARK_VERTICAL_OFFSET, getContext());

            int desiredLeftCoord;
            int desiredTopCoord;

            TargetSection target = determineTargetScreenSection(targetViewCenterX, targetViewCenterY);

            // Top sections put the card below the target and bottom sections put it above. Left
            // sections start the card hOffset before the target centre, right sections end it
            // hOffset past that centre, and middle sections centre it on the target.
            switch (target) {
                case TOP_LEFT:
                    desiredLeftCoord = targetViewCenterX - hOffset;
                    desiredTopCoord = targetViewCenterY + vOffset;
                    break;
                case TOP_MIDDLE:
                    desiredLeftCoord = targetViewCenterX - (getWidth() / 2);
                    desiredTopCoord = targetViewCenterY + vOffset;
                    break;
                case TOP_RIGHT:
                    desiredLeftCoord = (targetViewCenterX - getWidth()) + hOffset;
                    desiredTopCoord = targetViewCenterY + vOffset;
                    break;
                case BOTTOM_LEFT:
                    desiredLeftCoord = targetViewCenterX - hOffset;
                    desiredTopCoord = targetViewCenterY - getHeight() - vOffset;
                    break;
                case BOTTOM_MIDDLE:
                    desiredLeftCoord = targetViewCenterX - (getWidth() / 2);
                    desiredTopCoord = targetViewCenterY - getHeight() - vOffset;
                    break;
                default: // BOTTOM_RIGHT
                    desiredLeftCoord = (targetViewCenterX - getWidth()) + hOffset;
                    desiredTopCoord = targetViewCenterY - getHeight() - vOffset;
                    break;
            }

            // Scoot the helper view left if it extends beyond the width of the screen

            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels;

            // Only the right edge is checked: a 600 px card wanted at left 700 on a 1080 px screen
            // moves to 480.
            if ((desiredLeftCoord + getWidth()) > screenWidth) {
                desiredLeftCoord = (int) screenWidth - getWidth();
            }

            // Set margins so the coach marks line up with the target view
            RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();

            // moveUp raises the card and moveDown lowers it: 20 up and 5 down subtract 15 from the
            // top margin.
            int additionalTopCoord = moveUp - moveDown;

            params.topMargin = desiredTopCoord - additionalTopCoord;
            params.leftMargin = desiredLeftCoord;

            // This requests a new layout, which fires the global-layout listener again; isSetup
            // stops that pass from repeating the placement.
            setLayoutParams(params);

            // Position the small dogear/triangle pointer to point at the target view

            positionArrow(target, screenPos, targetView, desiredLeftCoord);
        }
    }

    /**
     * Each click handler forwards straight to listener, so setCoachMarkClickedListener must be
     * called first.
     */
    @OnClick(R.id.coachmark_next)
    public void onNextClicked(View v) {
        listener.onNextClicked();
    }

    @OnClick(R.id.coachmark_skip)
    public void onSkipClicked(View v){
        listener.onSkipClicked();
    }

    @OnClick(R.id.coachmark_contents)
    public void onCoachMarkClicked(View v){
        listener.onCoachMarkClicked();
    }

    public CoachMark setCoachMarkClickedListener(CoachMarkListener listener) {
        this.listener = listener;
        return this;
    }

    public void setIsLastCoachMark(boolean isLastCoachMark) {
        if (isLastCoachMark) {
            nextButton.setText(getResources().getString(R.string.done_button));
            skipButton.setVisibility(View.GONE);
        }
    }

    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (!isSetup) {
                // The target view may not exist yet; keep trying on each layout pass
                // until it can be found

                if (targetView != null) {
                    setTarget(targetView);
                    isSetup = true;
                } else {
                    // The id lookup needs an Activity context. If the view is not present yet,
                    // setTarget does nothing and isSetup stays false, so the lookup repeats on the
                    // next pass.
                    Activity activity = (Activity) getContext();
                    View targetView = activity.findViewById(targetViewId);
                    setTarget(targetView);
                    if (targetView != null) {
                        isSetup = true;
                    }
                }
            }
        }
    }

    public static interface CoachMarkListener {
        /**
         * Called when the "next" button in the coach mark is clicked.
         */
        public void onNextClicked();

        /**
         * Called when the "skip the tutorial" button in the coach mark is clicked.
         */
        public void onSkipClicked();

        public void onCoachMarkClicked();
    }

    /**
     * Example on a 1080x1920 screen: the boundaries are x 378 and 702 and y 1152. A centre at
     * (540, 300) is TOP_MIDDLE and one at (900, 1500) is BOTTOM_RIGHT. Points exactly on a
     * boundary fall into the left or upper section.
     */
    private TargetSection determineTargetScreenSection(int targetX, int targetY) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float screenHeight = (float) dm.heightPixels;
        float screenWidth = (float) dm.widthPixels;

        double leftSectionBoundary = screenWidth * SCREEN_HORIZONTAL_SIDE_SECTIONS_SIZE;
        double middleSectionBoundary = leftSectionBoundary + (screenWidth * SCREEN_HORIZONTAL_MIDDLE_SECTION_SIZE);
        int topSectionBoundary = (int) (screenHeight * SCREEN_VERTICAL_TOP_SECTION_SIZE);

        if (targetX <= leftSectionBoundary && targetY <= topSectionBoundary) {
            return TargetSection.TOP_LEFT;

        } else if (targetX <= middleSectionBoundary && targetY <= topSectionBoundary) {
            return TargetSection.TOP_MIDDLE;

        } else if (targetY <= topSectionBoundary) {
            return TargetSection.TOP_RIGHT;

        } else if (targetX <= leftSectionBoundary && targetY > topSectionBoundary) {
            return TargetSection.BOTTOM_LEFT;

        } else if (targetX <= middleSectionBoundary && targetY > topSectionBoundary) {
            return TargetSection.BOTTOM_MIDDLE;

        } else {
            return TargetSection.BOTTOM_RIGHT;
        }
    }

    /**
     * The pointer's left margin is the target centre relative to the card's left edge, minus half
     * the pointer width. For example, centre 250, card left 100 and a 40 px pointer give 130. The
     * casts need the pointers' parent to supply FrameLayout params.
     */
    private void positionArrow(TargetSection targetSection, int[] targetLocationOnScreen, View targetView, int leftMargin) {
        topPoint.setVisibility(View.GONE);
        bottomPoint.setVisibility(View.GONE);
        FrameLayout.LayoutParams arrowParams;

        int targetScreenCenterX = targetLocationOnScreen[0] + (targetView.getWidth() / 2);

        switch (targetSection) {
            case TOP_LEFT:
            case TOP_MIDDLE:
            case TOP_RIGHT:
                // show the top point
                topPoint.setVisibility(View.VISIBLE);
                topPoint.bringToFront();

                arrowParams = (FrameLayout.LayoutParams) topPoint.getLayoutParams();
                arrowParams.leftMargin = (targetScreenCenterX - leftMargin) - (topPoint.getWidth() / 2);
                topPoint.setLayoutParams(arrowParams);
                break;

            case BOTTOM_LEFT:
            case BOTTOM_MIDDLE:
            case BOTTOM_RIGHT:
            default:
                // show the bottom point
                bottomPoint.setVisibility(View.VISIBLE);
                bottomPoint.bringToFront();

                arrowParams = (FrameLayout.LayoutParams) bottomPoint.getLayoutParams();
                arrowParams.leftMargin = (targetScreenCenterX - leftMargin) - (bottomPoint.getWidth() / 2);
                bottomPoint.setLayoutParams(arrowParams);
                break;
        }
    }

    public CoachMark moveTargetPointLeft(int moveLeft) {
        this.moveLeft = moveLeft;
        return this;
    }

    public CoachMark moveTargetPointRight(int moveRight) {
        this.moveRight = moveRight;
        return this;
    }

    public CoachMark moveTargetPointUp(int moveUp) {
        this.moveUp = moveUp;
        return this;
    }

    public CoachMark moveTargetPointDown(int moveDown) {
        this.moveDown = moveDown;
        return this;
    }

    /**
     * Each call replaces the registered layout listener.
     */
    public CoachMark setTargetViewId(int targetViewId) {
        this.targetViewId = targetViewId;
        setLayoutListener();
        return this;
    }

    public CoachMark setTargetView(View targetView) {
        this.targetView = targetView;
        setLayoutListener();
        return this;
    }

    /**
     * A previously added listener is unregistered before the new one is added.
     */
    private void setLayoutListener() {
        // Dropping the old listener stops repeated setter calls from stacking up listeners that
        // would each place the card.
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = new LayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a still-registered listener from being added twice. A listener
        // removed in onDetachedFromWindow is registered again on reattach.
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    private enum TargetSection {
        TOP_LEFT,
        TOP_MIDDLE,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_MIDDLE,
        BOTTOM_RIGHT,
    }

}
