/*
 * Horizontally scrolling strip that snaps one child of its single LinearLayout content to the
 * centre and enlarges it. On finger release, onTouchEvent measures the swipe, picks the centre
 * index through updateTriggerItem and updateCurrentCenterItem, then smooth-scrolls so that child
 * is centred. A FlipLayout can also push the strip by a fixed step through the ScrollingListener,
 * after which the centre is recomputed on the next pre-draw. mCenterViewPos and mPrevCenterViewPos
 * are shared by these paths so the old centre can be scaled back to 1 when a new one is scaled to
 * 1.2. setStatusCallback must be called before any centre update, because each update reports to
 * that callback.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.htc.logging.Logger;
import com.htc.res.AppResources;

public class FlipHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = "FlipHorizontalScrollView";

    /**
     * Child last centred by scrollToCenterItem and returned by getCenterView; it stays null until
     * the first release snaps the strip.
     */
    private WWOrganizeBaseView mCenterView;

    private boolean DEBUG = false;

    private Context mContext;

    /**
     * Index of the centre child; it may briefly hold -1 or the child count after
     * updateTriggerItem, until updateCurrentCenterItem clamps it.
     */
    private int mCenterViewPos;
    /**
     * Index of the child currently carrying the 1.2 scale, kept so that child can be reset when
     * the centre moves.
     */
    private int mPrevCenterViewPos;
    int mFocusedWidth;
    int mFocusedHeight;
    /**
     * Last step passed to onScrollMoveX; the pre-draw check adds it to the scroll offset because
     * the smooth scroll may not have arrived yet.
     */
    private int mMovement;

    /**
     * Swipe direction from the last release: -1 for a rightward swipe over 50 px, 1 for a leftward
     * one, 0 otherwise; updateTriggerItem uses it at most once.
     */
    int mShift;
    /**
     * Raw screen X of the last ACTION_DOWN, written by both onTouchEvent and the exported
     * listener, and reset to 0 after release.
     */
    float mFirstX;
    float mLastX;
    StatusCallback mStatusCallback;

    public FlipHorizontalScrollView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FlipHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FlipHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Disables the over-scroll effect and reads the focused container size from resources, logging
     * it when DEBUG is on.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        mContext = context;

        setOverScrollMode(FlipHorizontalScrollView.OVER_SCROLL_NEVER);
        Resources r = getResources();
        if (r != null) {
            mFocusedWidth = (int) r.getDimension(AppResources.dimen.wardrobe_organize_horizontal_grey_focused_container_width);

            mFocusedHeight = (int) r.getDimension(AppResources.dimen.wardrobe_organize_horizontal_grey_focused_container_height);

            if (DEBUG) Logger.i(TAG, "mFocused w = " + mFocusedWidth + ", h = " + mFocusedHeight);
        }

    }

    /**
     * Picks a flip for a drag near an edge: x below 285 gives Right unless already scrolled to 0,
     * x beyond width minus 255 gives Left unless the content's end is visible, and anything else
     * gives null. Example: width 1080 puts the right threshold at 825, so x 900 yields Left while
     * scrollX + 1080 differs from the content width.
     */
    public FlipLayout.FlipDirection computeFlipDirectionByDrag(DragEvent event) {
        FlipLayout.FlipDirection result = null;

        float x = event.getX();

        if (x < 285) {
            if (getScrollX() != 0) {
                result = FlipLayout.FlipDirection.Right;
            }
        } else if (x > getWidth() - 255) {
            if (getFlipLayout() != null
                    && getScrollX() + getWidth() != getFlipLayout().getWidth()) {
                result = FlipLayout.FlipDirection.Left;
            }
        }

        return result;
    }

    @Override
    public void scrollBy(int x, int y) {
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Hooks this view's listener into the layout so that doMarginFlip moves this strip.
     */
    public void setFlipLayout(FlipLayout layout) {
        layout.setOnScrollingListener(mScrollingListener);
    }

    private FlipLayout.ScrollingListener mScrollingListener = new FlipLayout.ScrollingListener() {

        // Starts a smooth scroll by the step and defers the centre update to the next pre-draw,
        // predicting the final offset as the current scroll plus the step.
        @Override
        public void onScrollMoveX(int distance) {
            smoothScrollBy(distance, 0);
            mMovement = distance;

            ViewTreeObserver obServer = getViewTreeObserver();
            if (obServer != null) {
                // addOnPreDrawListener throws IllegalStateException on an observer that is no
                // longer alive; the scroll still runs, and only the centre update is skipped.
                try {
                    obServer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
    
                        @Override
                        public boolean onPreDraw() {
                            int scrollX = FlipHorizontalScrollView.this.getScrollX() + mMovement;
                            updateCurrentCenterItemWithX(scrollX);
                            // Removes itself, so the centre is recomputed once per step.
                            obServer.removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "ScrollingListener.onScrollMoveX got exception!");
                    Logger.e(TAG, "", e);
                }
            }

        }

    };

    /**
     * Another view can install this listener to record the touch-down X for this strip; it returns
     * false, so the touched view still handles the event.
     */
    public OnTouchListener getOnTouchListener() {
        return mTouchListener;
    }

    private OnTouchListener mTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (DEBUG) Logger.d(TAG, "mTouchListener event = " + event);
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (DEBUG) Logger.d(TAG, "mTouchListener MotionEvent.ACTION_DOWN:");
                mFirstX = event.getRawX();
                break;
            default:
                break;
            }

            return false;
        }
    };

    private int getTotalItemCount() {
        return getFlipLayout().getChildCount();
    }

    /**
     * The content is the one child a HorizontalScrollView holds; item count and positions all come
     * from its children.
     */
    private LinearLayout getFlipLayout() {
        return (LinearLayout) getChildAt(0);
    }

    /**
     * Consumes ACTION_DOWN and ACTION_UP and passes every other action to HorizontalScrollView for
     * drag scrolling; on release the strip snaps to a centre child instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (DEBUG) Logger.d(TAG, "mTouchListener MotionEvent.ACTION_DOWN:");
            mFirstX = event.getRawX();
            break;
        case MotionEvent.ACTION_UP:
            if (DEBUG) Logger.d(TAG, "mFirstX = " + mFirstX + ", mLastX = " + mLastX);
            mLastX = event.getRawX();

            // Example: down at 300 and up at 420 give 120, above 50, so mShift is -1; up at 250
            // gives -50, inside the dead zone, so mShift is 0.
            float movingX = mLastX - mFirstX;

            if (movingX > 50) {
                // shift left
                mShift = -1;
            } else if (movingX < -50 || movingX > 50) {
                // shift right
                mShift = 1;
            } else {
                // no shift
                mShift = 0;
            }

            if (event.getHistorySize() > 0) {
                if (DEBUG) Logger.d(TAG, "getHistoricalX() = " + event.getHistoricalX(0));
            }
            if (DEBUG) Logger.d(TAG, "getRawX() = " + event.getRawX());
            if (DEBUG) Logger.d(TAG, "getX() = " + event.getX());

            // The centre must be chosen first, because scrollToCenterItem reads mCenterViewPos.
            updateCurrentCenterItemWithX(getScrollX());
            scrollToCenterItem();

            mFirstX = 0;
            break;

        default:
            return super.onTouchEvent(event);
        }

        return true;
    }

    /**
     * The order matters: updateCurrentCenterItem clamps and applies the index that
     * updateTriggerItem writes.
     */
    public void updateCurrentCenterItemWithX(int currentX) {
        updateTriggerItem(currentX);
        updateCurrentCenterItem();
    }

    /**
     * Takes the first child whose left edge is at or after currentX as the new centre; if none
     * qualifies, the index becomes the child count. Example: lefts 0, 200, 400 with currentX 250
     * stop at index 2.
     */
    public void updateTriggerItem(int currentX) {
        if (getTotalItemCount() == 0) {
            return;
        }

        if (DEBUG) Logger.d(TAG, "currentX: " + currentX);

        int currentChild = -1;
        View targetChild;

        do {
            targetChild = getFlipLayout().getChildAt(++currentChild);

            if (targetChild == null) {
                break;
            }

            if (DEBUG) Logger.d(TAG, "currentChild = " + currentChild + ", targetChild.getTag = "
                    + targetChild.getTag() + ", targetChild.getLeft: " + targetChild.getLeft());
        } while (currentChild < getTotalItemCount() && targetChild.getLeft() < currentX);

        if (DEBUG) Logger.d(TAG, "mShift = " + mShift);

        // The swipe shift applies only when the offset lands on the current centre, so a short
        // swipe still moves one step; mShift is then cleared.
        if (mCenterViewPos == currentChild) {
            currentChild += mShift;
            mShift = 0;
        }

        mCenterViewPos = currentChild;
    }

    private void updateCurrentCenterItem() {

        if (DEBUG) Logger.d(TAG, "updateCurrentCenterItem");

        View targetChild;

        final int centerItemCount = getTotalItemCount();

        if (centerItemCount == 0) {
            return;
        }

        // Clamps the index so that an overshoot from updateTriggerItem or the shift lands on the
        // first or last child.
        mCenterViewPos = Math.max(0, Math.min(centerItemCount - 1, mCenterViewPos));
        targetChild = getFlipLayout().getChildAt(mCenterViewPos);

        // The previous child is reset to normal size only when the centre changed; the new centre
        // is scaled on every call.
        if (mPrevCenterViewPos != mCenterViewPos) {
            if (DEBUG) Logger.i(TAG, "set mPrevCenterViewPos scale to 1, mPrevCenterViewPos = "
                    + mPrevCenterViewPos);

            WWOrganizeBaseView prevCenterItem = (WWOrganizeBaseView) getFlipLayout().getChildAt(
                    mPrevCenterViewPos);

            if (prevCenterItem != null) {
                prevCenterItem.setScaleX(1f);
                prevCenterItem.setScaleY(1f);
            }
        }

        targetChild.setScaleX(1.2f);
        targetChild.setScaleY(1.2f);

        if (DEBUG) Logger.i(TAG, "mCenterViewPos = " + mCenterViewPos
                + ", mPrevCenterViewPos = " + mPrevCenterViewPos);
        mPrevCenterViewPos = mCenterViewPos;

        mStatusCallback.onCenterItemUpdated();
    }

    /**
     * Smooth-scrolls so the centre child sits in the middle of the padded width, targeting its
     * left edge minus half the leftover space. Example: width 1080 and a 200 px child at left 900
     * give 900 - 440 = 460.
     */
    private void scrollToCenterItem() {
        int targetLeft;
        int targetRight;
        int width;
        int childWidth;
        int targetScroll;

        if (getTotalItemCount() == 0) {
            return;
        }

        mCenterView = (WWOrganizeBaseView) getFlipLayout().getChildAt(mCenterViewPos);

        if (DEBUG) Logger.d(TAG, "mCenterView = " + mCenterView);

        targetLeft = mCenterView.getLeft();
        targetRight = mCenterView.getRight();
        childWidth = targetRight - targetLeft;

        if (DEBUG) Logger.d(TAG, "targetLeft: " + targetLeft + ", targetRight: " + targetRight);

        if (DEBUG) Logger.d(TAG, "childWidth: " + childWidth);

        // Calculate horizontal scroll distance
        width = getWidth() - getPaddingLeft() - getPaddingRight();

        if (DEBUG) Logger.d(TAG, "width: " + width);

        targetScroll = targetLeft - (width - childWidth) / 2;
        if (DEBUG) Logger.d(TAG, "targetScroll: " + targetScroll);

        super.smoothScrollTo(targetScroll, 0);
    }

    /**
     * Jumps back to the start with the first child as centre and notifies the callback; it does
     * not reset scales already set on children.
     */
    public void resetStatus() {
        this.scrollTo(0, 0);
        mCenterViewPos = 0;
        mPrevCenterViewPos = 0;
        mStatusCallback.onCenterItemUpdated();
    }

    public int centerItemPosition() {
        return mCenterViewPos;
    }

    public interface StatusCallback {
        void onCenterItemUpdated();
    }

    public void setStatusCallback(StatusCallback cb) {
        mStatusCallback = cb;
    }

    public View getCenterView() {
        return mCenterView;
    }
}
