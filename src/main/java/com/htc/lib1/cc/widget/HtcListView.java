/*
 * Extends the platform list with an item-removal animation. Touch, over-scroll, focus, detach,
 * drawing, invalidation and layout requests go through a ListViewUtil helper, which reaches
 * ListView's own behaviour through the callback given to it at construction. The caller removes
 * items from the adapter, then passes their old positions to setDelPositionsList, which records
 * which visible rows vanish and where the surviving rows sat. Deleted rows shrink and fade; on the
 * next draw after relayout, dispatchDraw starts a second animation that slides moved rows from old
 * to new tops, while touch input is swallowed and DeleteAnimationListener is told of start, reset
 * and end.
 */
package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.htc.logging.Logger;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class HtcListView extends ListView implements AnimationEnabler, ListViewExtension {
    /**
     * Copied from the helper once the instance initialiser has bound it to this view; nothing in
     * this class writes it afterwards.
     */
    int mDividerMargin = 0;
    // Variable for List delete animation
    private DeleteAnimationListener mDeleteAnimationListener;
    private boolean mInDeleteAnimation; // record the list is in delete animation or not
    private boolean mIsDisableAnimation; // Set the animation disable
    /**
     * Set by disableTouchEventInAnim and cleared as the delete sequence returns or finishes; while
     * true, dispatchTouchEvent consumes every event.
     */
    private boolean mDisableTouchEvent;
    /**
     * Curve shared by the shrink/fade animators and the drop animators.
     */
    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator(1.2f);
    /**
     * True from the start of an animated delete until it finishes; a second setDelPositionsList
     * call while it is set is ignored.
     */
    private boolean mAnimRunning;
    /**
     * One-shot request, consumed by the next dispatchDraw, to start the drop phase once the list
     * has been laid out with the new data.
     */
    private boolean mDelAnimationFlag;
    /**
     * Shapes how each drop duration grows with the row's index; see startDelDropAnimation.
     */
    private DecelerateInterpolator mDurationInterpolator = new DecelerateInterpolator(1f);
    // Cache the animators for reuse
    private ArrayList<ObjectAnimator> mAnimatorList = new ArrayList<ObjectAnimator>();

    /**
     * Snapshot taken in setDelPositionsList before relayout: old first visible position, deletes
     * above and inside the visible window, surviving visible rows, surviving rows below the
     * window, and whether the window reached the old last item.
     */
    private int mOriFirstPosition;
    private int mOriUpperDeleteCount;
    private int mOriCurDeleteCount;
    private int mOriCurLeftCount;
    private int mOriBelowLeftCount;
    private boolean mOriLastPage;
    /**
     * Holds whichever phase is running; a new set replaces it at the start of each phase.
     */
    AnimatorSet mDelAniSet = null;
    /**
     * Pre-delete adapter positions of deleted rows that were on screen.
     */
    private ArrayList<Integer> mDelPosList = null;
    /**
     * Old tops of surviving visible rows, top to bottom; setDelViewLocation realigns it so entry i
     * is the start y of the view at mNowViewList index i.
     */
    private ArrayList<Integer> mDelOriViewTopList = null;
    /**
     * Child views of the deleted on-screen rows, animated by the shrink/fade phase and restored
     * when it ends.
     */
    private ArrayList<View> mDelViewList = null;
    /**
     * Children after relayout that the drop phase moves, paired by index with mDelOriViewTopList.
     */
    private ArrayList<View> mNowViewList = null;
    /**
     * Invalidates on every animation frame so the animated rows are redrawn.
     */
    ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator arg0) {
            invalidate();
        }
    };

    /**
     * Has no initialiser, so an instance created by an overridden setter during the super
     * constructor survives; an initialiser here would run after that constructor and replace it.
     */
    ListViewUtil mListViewUtil;

    {
        // Instance initialisers run after the ListView constructor returns, so the helper may
        // already exist if that constructor called one of the setters below that create it on
        // demand.
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        // The callback lets the helper reach ListView's own implementations; calling the
        // overridden methods instead would route straight back into the helper.
        mListViewUtil.init(this, new ListViewUtil.ListViewUtilCallback() {

            @Override
            public boolean superInterceptTouchEvent(final MotionEvent ev) {
                return HtcListView.super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean superTouchEvent(final MotionEvent ev) {
                return HtcListView.super.onTouchEvent(ev);
            }

            @Override
            public void superOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
                HtcListView.super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }

            @Override
            public void superDetachedFromWindow() {
                HtcListView.super.onDetachedFromWindow();
            }

            @Override
            public void superWindowFocusChanged(final boolean hasWindowFocus) {
                HtcListView.super.onWindowFocusChanged(hasWindowFocus);
            }

            @Override
            public void superDispatchDraw(final Canvas canvas) {
                HtcListView.super.dispatchDraw(canvas);
            }

            @Override
            public void superInvalidate() {
                HtcListView.super.invalidate();
            }

            @Override
            public void superRequestLayout() {
                HtcListView.super.requestLayout();
            }
        });
        mDividerMargin = mListViewUtil.getDividerMargin();
    }

    public HtcListView(final Context context) {
        this(context, null);
    }

    public HtcListView(final Context context, final AttributeSet attrs) {
        // The platform list style is the default style attribute, so themed list attributes apply.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public HtcListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnPullDownListener(final PullDownListener listener) {
        mListViewUtil.setOnPullDownListener(listener);
    }

    @Override
    public void setOnScrollListener(final AbsListView.OnScrollListener l) {
        // A listener the helper accepts is kept by the helper and is not registered with ListView.
        if (mListViewUtil.shouldHandleScrollListener(l)) {
            mListViewUtil.setScrollListenerInternal(l);
        }
        else {
            super.setOnScrollListener(l);
        }
    }

    public boolean isOverScrolledAnimationEnabled() {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Bitwise | rather than || so the base intercept always runs and keeps its gesture state
        // even when the helper already claims the event.
        return mListViewUtil.interceptTouchEvent(ev) | super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Returning true consumes the whole gesture, so rows cannot be tapped or scrolled while
        // the positions and views captured for the delete animation are in use.
        if (mAnimRunning || mDisableTouchEvent || mInDeleteAnimation) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // All touch handling goes to the helper, which can reach ListView's handling through
        // superTouchEvent.
        return mListViewUtil.touchEvent(ev);
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        mListViewUtil.overScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // ListView's detach handling runs only if the helper calls superDetachedFromWindow; the
        // same holds for focus and over-scroll above.
        mListViewUtil.detachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        mListViewUtil.windowFocusChanged(hasWindowFocus);
    }

    public void setDividerController(final DividerController dividerController) {
        mListViewUtil.setDividerController(dividerController);
    }

    @Override
    public void setHeaderDividersEnabled(final boolean headerDividersEnabled) {
        super.setHeaderDividersEnabled(headerDividersEnabled);
        // This can run from the ListView constructor, before the instance initialiser, which is
        // why each setter here creates the helper on demand.
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setHeaderDividersEnabled(headerDividersEnabled);
    }

    @Override
    public void setFooterDividersEnabled(final boolean footerDividersEnabled) {
        super.setFooterDividersEnabled(footerDividersEnabled);
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setFooterDividersEnabled(footerDividersEnabled);
    }

    @Override
    public void setOverscrollHeader(final Drawable header) {
        super.setOverscrollHeader(header);
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setOverscrollHeader(header);
    }

    @Override
    public void setOverscrollFooter(final Drawable footer) {
        super.setOverscrollFooter(footer);
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setOverscrollFooter(footer);
    }

    /**
     * Package-private entry that draws one divider for the given row position through the helper.
     */
    void drawDivider(final Canvas canvas, final Rect rect, final int position) {
        mListViewUtil.drawDivider(canvas, rect, position);
    }

    @Override
    public void setClipToPadding(final boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setClipToPadding(clipToPadding);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Start the pending drop animation once the list has been laid out again
        if (mDelAnimationFlag) {
            // Cleared before starting so the drop starts once, not on every later frame.
            mDelAnimationFlag = false;
            startDelDropAnimation();
        }
        // Drawing goes through the helper, which can call ListView's dispatchDraw through
        // superDispatchDraw.
        mListViewUtil.dispatchDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        // Invalidation, including the per-frame calls from mAnimatorUpdateListener, is routed
        // through the helper.
        mListViewUtil.invalidate();
    }

    @Override
    public void requestLayout() {
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.requestLayout();
    }

    public void setDeleteAnimationListener(final DeleteAnimationListener listener) {
        mDeleteAnimationListener = listener;
    }

    /**
     * Call order from this class: onAnimationStart when an animated delete begins,
     * onAnimationReset once deleted rows are restored (or at once when none were visible),
     * onAnimationEnd2 when all is done; when animation is skipped, reset, start and end2 fire in a
     * row.
     */
    public static interface DeleteAnimationListener {
        public void onAnimationStart();

        public void onAnimationEnd2();

        public void onAnimationReset();
    }

    /**
     * Expects positions from before removal while the adapter already holds the reduced data,
     * since the old count is rebuilt as getCount() plus the number of positions. Positions are
     * split into above, inside and below the visible window; only visible ones shrink and fade,
     * and survivors' tops are saved for the drop phase.
     */
    public void setDelPositionsList(final ArrayList<Integer> deletePostionsList) {
        // A null list throws, after re-enabling touch so a prior disableTouchEventInAnim does not
        // leave the list blocked.
        if (deletePostionsList == null) {
            mDisableTouchEvent = false;
            final String errMsg = "The input parameter d is null!";
            throw new InvalidParameterException(errMsg);
        }

        // A delete already animating wins; this request is dropped with no listener call.
        if (mAnimRunning) {
            mDisableTouchEvent = false;
            return;
        }

        final boolean isAnimDataMissing = !mListViewUtil.canAnimate();
        // When the helper reports it cannot animate, or animation is off, listeners still receive
        // reset, start and end at once with nothing animated.
        if (isAnimDataMissing || mIsDisableAnimation) {
            if (mDeleteAnimationListener != null) {
                mDeleteAnimationListener.onAnimationReset();
                mDeleteAnimationListener.onAnimationStart();
                mDeleteAnimationListener.onAnimationEnd2();
            }
            mDisableTouchEvent = false;
            return;
        }

        final int delNumber = deletePostionsList.size(); // delete list view item number
        // An empty list returns without any listener call.
        if (delNumber == 0) {
            mDisableTouchEvent = false;
            return;
        }
        mAnimRunning = true;
        if (mDeleteAnimationListener != null) {
            mDeleteAnimationListener.onAnimationStart();
        }

        mInDeleteAnimation = true;
        // record the delete situation and use this information to re-layout listview
        mOriFirstPosition = getFirstVisiblePosition();
        final int listChildCount = getChildCount(); // listview item number
        // The window reached the old last item. E.g. first 10, 8 children, 15 rows left after
        // deleting 3: 10 + 8 == 15 + 3, so the old view showed the end.
        if (mOriFirstPosition + listChildCount == (getAdapter().getCount() + delNumber)) {
            mOriLastPage = true;
        }
        else {
            mOriLastPage = false;
        }
        mOriUpperDeleteCount = 0;
        mOriCurDeleteCount = 0;
        mOriCurLeftCount = 0;
        mOriBelowLeftCount = 0;
        if (mDelPosList == null) {
            mDelPosList = new ArrayList<Integer>();
        }
        else {
            mDelPosList.clear();
        }
        if (mDelOriViewTopList == null) {
            mDelOriViewTopList = new ArrayList<Integer>();
        }
        else {
            mDelOriViewTopList.clear();
        }
        if (mDelViewList == null) {
            mDelViewList = new ArrayList<View>();
        }
        else {
            mDelViewList.clear();
        }
        int curBelowDeleteCount = 0;
        // Example with first 10 and 8 children: positions 2, 12 and 30 give one delete above, one
        // visible delete at child index 2, and one below.
        for (int i = 0; i < delNumber; i++) {
            final int pos = deletePostionsList.get(i).intValue();
            if (pos < mOriFirstPosition) {
                mOriUpperDeleteCount++;
            }
            else if (pos < (mOriFirstPosition + listChildCount)) {
                mDelPosList.add(Integer.valueOf(pos));
                mDelViewList.add(getChildAt(pos - mOriFirstPosition));
                mOriCurDeleteCount++;
            }
            else {
                curBelowDeleteCount++;
            }
        }

        // Deletes only below the window move nothing on screen, so the start already sent is
        // followed directly by reset and end.
        final boolean needAnim = mOriUpperDeleteCount > 0 || mDelPosList.size() > 0;
        if (!needAnim) {
            // No need to do animation
            mAnimRunning = false;
            mInDeleteAnimation = false;
            mDisableTouchEvent = false;
            if (mDeleteAnimationListener != null) {
                mDeleteAnimationListener.onAnimationReset();
                mDeleteAnimationListener.onAnimationEnd2();
            }
            return;
        }
        // from top to bottom
        final int hitCurDelCount = mDelPosList.size();
        // record the original tops of the views that are not deleted
        for (int i = 0; i < listChildCount; i++) {
            // Rows being deleted are skipped, so the list holds only survivors' tops in screen
            // order.
            if (hitCurDelCount > 0) {
                final int curPos = mOriFirstPosition + i;
                if (mDelPosList.contains(Integer.valueOf(curPos))) {
                    continue;
                }
            }
            final View delView = getChildAt(i);
            if (delView != null) {
                mDelOriViewTopList.add(Integer.valueOf(delView.getTop()));
            }
        }
        // ----------------- calculate the left view number ------------------
        mOriCurLeftCount = getChildCount() - mOriCurDeleteCount;
        // Surviving rows below the old window: old count minus rows up to the last visible one
        // minus deletes below. E.g. old count 18, last visible 13, 2 deleted below: 18 - 13 - 1 -
        // 2 = 2.
        mOriBelowLeftCount = getAdapter().getCount() + delNumber - getLastVisiblePosition() - 1 - curBelowDeleteCount;
        // ----------------- start the delete animation ------------------------------
        startDelGoneAnimation();
    }

    /**
     * Shrinks each deleted visible row to half size and fades it over 300 ms, then restores the
     * views and either ends the delete (list now empty) or sets mDelAnimationFlag so the drop runs
     * on the next draw.
     */
    private void startDelGoneAnimation() {
        mAnimRunning = true;
        final int willDelChildCount = mDelViewList.size();
        // Only rows above the window were deleted, so there is nothing to fade; the drop starts on
        // the next draw.
        if (willDelChildCount == 0) {
            mDelAnimationFlag = true;
            if (mDeleteAnimationListener != null) {
                mDeleteAnimationListener.onAnimationReset();
            }
            mDisableTouchEvent = false;
            return;
        }
        mDelAniSet = new AnimatorSet();
        // These holders are shared by every row's animator; each row gets its own ObjectAnimator
        // targeting its view.
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f);
        for (int i = 0; i < willDelChildCount; i++) {
            final ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(mDelViewList.get(i), scaleY, scaleX, alpha);
            objAnim.setDuration(300);
            objAnim.setInterpolator(mDecelerateInterpolator);
            objAnim.addUpdateListener(mAnimatorUpdateListener);
            // Each call adds one more animator to the set, so all rows animate together.
            mDelAniSet.playTogether(objAnim);
        }
        mDelAniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                final int size = mDelViewList.size();
                for (int i = 0; i < size; i++) {
                    final View view = mDelViewList.get(i);
                    // The list reuses these views for other rows after the data change, so scale
                    // and alpha must be back to normal first.
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);

                    view.setAlpha(1.0f);
                }

                // If all the items of the list are deleted, finish the animation here
                final boolean empty = (getAdapter() != null)
                        && ((getAdapter().getCount() == 0) || ((getEmptyView() != null) && getAdapter().isEmpty()));
                // No rows left, or the adapter reports empty while an empty view is set, means
                // there is nothing to drop, so the whole delete ends here.
                if (empty) {
                    mAnimRunning = false;
                    mInDeleteAnimation = false;
                    mDisableTouchEvent = false;

                    mDelPosList.clear();
                    mDelOriViewTopList.clear();
                    mDelViewList.clear();

                    if (mDeleteAnimationListener != null) {
                        mDeleteAnimationListener.onAnimationReset();
                        mDeleteAnimationListener.onAnimationEnd2();
                    }
                }
                else {
                    // The drop animation starts on the next draw
                    mDelAnimationFlag = true;

                    if (mDeleteAnimationListener != null) {
                        mDeleteAnimationListener.onAnimationReset();
                    }
                }
            }
        });
        mDelAniSet.start();
    }

    /**
     * Slides each moved row from its old top to its current top, with durations growing down the
     * list and touch re-enabled only when the whole set ends.
     */
    private void startDelDropAnimation() {
        mDelAniSet = new AnimatorSet();
        setDelViewLocation();
        final int start = 150;
        // each duration is derived from the previous one
        int duration = start;
        for (int i = 0; i < mNowViewList.size(); i++) {
            final View delView = mNowViewList.get(i);
            // d = 150 + f(i/(n-1)) * previous, f(t) = 1-(1-t)^2. For 3 rows: 150, then 0.75*150 +
            // 150 = 262, then 262 + 150 = 412 ms. With one row, 0/0 is NaN, and casting NaN to int
            // gives 0, so it gets 150 ms.
            final float calTime = mDurationInterpolator.getInterpolation(((1.0f * i) / (mNowViewList.size() - 1))) * duration;

            duration = (int) calTime + start;
            // Reuses the cached animator at index i, retargeted to this view.
            final ObjectAnimator objAnim = this.getAnimator(i, delView, mDelOriViewTopList.get(i).intValue());
            objAnim.setDuration(duration);
            objAnim.setInterpolator(mDecelerateInterpolator);
            // Removing first keeps a reused animator from collecting duplicate update listeners.
            objAnim.removeUpdateListener(mAnimatorUpdateListener);
            objAnim.addUpdateListener(mAnimatorUpdateListener);
            mDelAniSet.playTogether(objAnim);
        }
        mDelAniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Ends the delete: touch is re-enabled and every per-delete list emptied before
                // listeners receive onAnimationEnd2.
                mAnimRunning = false;
                mInDeleteAnimation = false;
                mDisableTouchEvent = false;

                mDelPosList.clear();
                mDelOriViewTopList.clear();
                mDelViewList.clear();
                mNowViewList.clear();

                invalidate();
                if (mDeleteAnimationListener != null) {
                    mDeleteAnimationListener.onAnimationEnd2();
                }
            }
        });
        mDelAniSet.start();
    }

    /**
     * Rebuilds mDelOriViewTopList so entry i is the start y for the view now at child index i.
     * Rows removed above shift survivors up, so their old tops drop off the front; rows pulled in
     * from outside the old window get made-up starts past the bottom or at negative multiples of
     * the first row's height. Views whose top did not change are then dropped from both lists.
     */
    private void setDelViewLocation() {
        final int newFirstPos = getFirstVisiblePosition();
        final int offsetPos = Math.abs(newFirstPos - mOriFirstPosition);
        final int newladNum = getChildCount();
        final boolean isAtLastPos = (getLastVisiblePosition() == (getAdapter().getCount() - 1));
        final boolean isAtFirstPos = (newFirstPos == 0);
        final int newViewTop = getTop();
        final int newViewBottom = getBottom();
        // Holds the current child count: the number of start positions the list must end with.
        final int divideHeight = getChildCount();
        // Row spacing for made-up starts; replaced by the first child's height when there is one.
        int itemDiv = 100; // normal divide height
        // the info for the view that use for calculation
        if (mNowViewList == null) {
            mNowViewList = new ArrayList<View>();
        }
        else {
            mNowViewList.clear();
        }
        for (int i = 0; i < newladNum; i++) {
            final View hView = getChildAt(i);
            mNowViewList.add(hView);
            if (i == 0 && hView != null) {
                itemDiv = hView.getHeight();
            }
        }
        if (!mOriLastPage) {
            if (isAtLastPos == false) {
                // not at last page of view
                if (mOriUpperDeleteCount == 0) {
                    Logger.debug("HtcListView", "DeleteAnimation Case 1");
                }
                else {
                    // At least as many rows deleted above as survivors on screen means every old
                    // survivor has scrolled off the top, so no saved top applies.
                    if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                        // clean up the old view positions
                        Logger.debug("HtcListView", "DeleteAnimation Case 3 ");
                        mDelOriViewTopList.clear();
                    }
                    else {
                        Logger.debug("HtcListView", "DeleteAnimation Case 2 ");
                        // Each row removed above shifts content up one row, so the first saved
                        // tops belong to rows now off the top. E.g. 2 upper deletes: survivors 1
                        // and 2 are dropped and survivor 3's old top pairs with child 0.
                        for (int i = 0; i < mOriUpperDeleteCount; i++) {
                            mDelOriViewTopList.remove(0);
                        }
                    }
                }

            }
            else {
                // at last page of list view
                if (isAtFirstPos == false) {
                    // not at first page of view
                    if (mOriUpperDeleteCount == 0) {
                        Logger.debug("HtcListView", "DeleteAnimation Case 4 ");
                    }
                    else {
                        if (mOriCurDeleteCount == 0) {
                            if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                                Logger.debug("HtcListView", "DeleteAnimation Case 9 ");
                            }
                            else {
                                Logger.debug("HtcListView", "DeleteAnimation Case 10 ");
                            }
                        }
                        else {
                            if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                                Logger.debug("HtcListView", "DeleteAnimation Case 5 ");
                            }
                            else {
                                Logger.debug("HtcListView", "DeleteAnimation Case 6 ");
                            }
                        }
                    }
                }
                else {
                    // at first page of view
                    if (mOriCurDeleteCount == 0) {
                        Logger.debug("HtcListView", "DeleteAnimation Case 11 ");
                    }
                    else {
                        if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                            Logger.debug("HtcListView", "DeleteAnimation Case 7 ");
                        }
                        else {
                            Logger.debug("HtcListView", "DeleteAnimation Case 8 ");
                        }
                    }
                }
                // Rows pulled up from below the old window start one row spacing apart beyond the
                // bottom.
                for (int i = 0; i < mOriBelowLeftCount; i++) {
                    mDelOriViewTopList.add(Integer.valueOf(newViewBottom + (i + 1) * itemDiv));
                }
                // Trim from the front to at most one start per child, then pad the front;
                // inserting -j*itemDiv at index 0 each time gives, with spacing 100 and two
                // missing, [-200, -100, ...], so rows brought down enter from above.
                int overViewCnt = mDelOriViewTopList.size() - divideHeight;
                for (int i = 0; i < overViewCnt; i++) {
                    mDelOriViewTopList.remove(0);
                }
                int j = 1;
                while (divideHeight > mDelOriViewTopList.size()) {
                    mDelOriViewTopList.add(0, Integer.valueOf(-j * itemDiv));
                    j++;
                }
            }
        }
        else {
            // at last page of view
            if (mOriUpperDeleteCount == 0) {
                if (mOriCurDeleteCount != 0) {
                    Logger.debug("HtcListView", "DeleteAnimation Case 14 ");
                }
            }
            else {
                if (mOriCurDeleteCount == 0) {
                    if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                        // mOriUpperDeleteCount >= mOriCurLeftCount
                        Logger.debug("HtcListView", "DeleteAnimation Case 12 ");
                        mDelOriViewTopList.clear();
                    }
                    else {
                        // mOriUpperDeleteCount < mOriCurLeftCount
                        Logger.debug("HtcListView", "DeleteAnimation Case 13 ");
                        for (int i = 0; i < mOriUpperDeleteCount; i++) {
                            mDelOriViewTopList.remove(0);
                        }
                    }
                }
                else {
                    // mOriCurDeleteCount >0
                    if (isAtFirstPos == false) {
                        if (mOriUpperDeleteCount >= mOriCurLeftCount) {
                            Logger.debug("HtcListView", "DeleteAnimation Case 15 ");
                        }
                        else {
                            Logger.debug("HtcListView", "DeleteAnimation Case 16 ");
                        }
                    }
                    else {
                        Logger.debug("HtcListView", "DeleteAnimation Case 17 ");
                    }
                }
            }
            // The old window already showed the end, so any extra rows now visible come from above
            // and are padded at the front as in the branch above.
            int j = 1;
            while (divideHeight > mDelOriViewTopList.size()) {
                mDelOriViewTopList.add(0, Integer.valueOf(-j * itemDiv));
                j++;
            }

        }
        // put together the previous and bellow gone view differ
        final int overNum = mNowViewList.size() - mDelOriViewTopList.size();
        // Any views still without a start come from below: e.g. bottom 1000, spacing 100, two
        // missing get 1100 and 1200.
        for (int j = 0; j < overNum; j++) {
            mDelOriViewTopList.add(Integer.valueOf(newViewBottom + (j + 1) * itemDiv));
        }
        int dynamicCount = 0;
        // Walks from the bottom so removing an index does not shift entries still to be visited;
        // the padding above leaves a start for every child.
        for (int i = newladNum - 1; i >= 0; i--) {
            final View tmpView = mNowViewList.get(i);
            final int tmpTop = tmpView.getTop();
            if (tmpTop == mDelOriViewTopList.get(i).intValue()) {
                // don't change the view (top == pre-top)
                mNowViewList.remove(i);
                mDelOriViewTopList.remove(i);
                continue;
            }
            else {
                if (mDelOriViewTopList.get(i).intValue() < tmpTop) {
                    // Counts rows that move down, whose start lies above their current top.
                    dynamicCount++;
                }
            }
        }
        // Reverses the first dynamicCount entries: with 3, the new order is old 2, 1, 0, then the
        // rest unchanged; since durations grow with index, this swaps which of those rows finishes
        // first.
        if (dynamicCount > 1) {
            final ArrayList<View> clonedNowViewList = (ArrayList<View>) mNowViewList.clone();
            final ArrayList<Integer> clonedDelOriViewTopList = (ArrayList<Integer>) mDelOriViewTopList.clone();

            // re-order the mNowViewList and mDelOriViewTopList to avoid the
            // "move/staggered" effect
            mNowViewList.clear();
            mDelOriViewTopList.clear();
            for (int i2 = 0; i2 < clonedNowViewList.size(); i2++) {
                final int changeIndex = (i2 < dynamicCount) ? (dynamicCount - i2 - 1) : i2;
                mNowViewList.add(clonedNowViewList.get(changeIndex));
                mDelOriViewTopList.add(clonedDelOriViewTopList.get(changeIndex));
            }
        }
        // End of reorder loop

    }

    /**
     * Animators are cached per index and reused across deletes; a new one animates "y" from topPos
     * to the view's current top, a reused one gets new values on its single holder and the new
     * target.
     */
    private ObjectAnimator getAnimator(final int idx, final View delView, final float topPos) {
        ObjectAnimator objAnim;
        if (idx >= mAnimatorList.size()) {
            objAnim = ObjectAnimator.ofPropertyValuesHolder(delView, PropertyValuesHolder.ofFloat("y", topPos, delView.getTop()));
            mAnimatorList.add(objAnim);
        }
        else {
            objAnim = mAnimatorList.get(idx);
            objAnim.getValues()[0].setFloatValues(topPos, delView.getTop());
            objAnim.setTarget(delView);
        }
        return objAnim;
    }

    public void disableTouchEventInAnim() {
        // Blocks touch until setDelPositionsList, or the animation it starts, clears the flag
        // again.
        mDisableTouchEvent = true;
    }

    @Override
    public void enableAnimation(final int flags, final boolean enable) {
        mListViewUtil.enableAnimation(flags, enable);
    }

    @Override
    public void setFastScrollEnabled(final boolean enabled) {
        super.setFastScrollEnabled(enabled);
        if (mListViewUtil == null) {
            mListViewUtil = new ListViewUtil();
        }
        mListViewUtil.setFastScrollEnabled(enabled);
    }

    @Override
    public void setVerticalScrollbarPosition(final int position) {
        super.setVerticalScrollbarPosition(position);
        mListViewUtil.setVerticalScrollbarPosition(position);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mListViewUtil.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * No-op hook for subclasses.
     */
    void setDarkModeEnabled(final boolean enabled) {
        // Let subclass to override
    }

}
