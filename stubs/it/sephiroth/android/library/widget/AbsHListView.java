/*
 * Stand-in for HListView's AbsHListView (not served): a horizontal, virtualized adapter list. It
 * lays out only the items that show, recycles the rest, scrolls by touch with flings, and scrolls
 * to a position smoothly or at once; scroll listeners hear state and position changes.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    ListAdapter mAdapter;
    /** Pixels from this view's left edge to the left edge of the first shown item (0 or less). */
    int mFirstLeft;
    /** The position of the first child as last laid out. */
    private int mLaidOutFirst;

    private final List<View> mFooters = new ArrayList<View>();
    private final List<Object> mFooterData = new ArrayList<Object>();
    private final SparseArray<List<View>> mScrap = new SparseArray<List<View>>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clampFirstPosition();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private OnScrollListener mOnScrollListener;
    private RecyclerListener mRecyclerListener;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private int mScrollerLastX;
    private int mPendingPosition = INVALID_POSITION;
    private int mPendingOffset;
    private boolean mInLayout;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                boolean moved = scrollListBy(x - mScrollerLastX);
                mScrollerLastX = x;
                if (moved || !mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
                mScroller.forceFinished(true);
            }
            if (mPendingPosition != INVALID_POSITION) {
                int position = mPendingPosition;
                mPendingPosition = INVALID_POSITION;
                setSelectionFromLeft(position, mPendingOffset);
            }
            reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
        }
    };

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScrap.clear();
        removeAllViewsInLayout();
        mLaidOutFirst = 0;
        mFirstPosition = 0;
        mFirstLeft = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return (mAdapter != null ? mAdapter.getCount() : 0) + mFooters.size();
    }

    @Override
    public Object getItemAtPosition(int position) {
        int adapterCount = mAdapter != null ? mAdapter.getCount() : 0;
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return position < adapterCount ? mAdapter.getItem(position) : mFooterData.get(position - adapterCount);
    }

    void addFooter(View view, Object data) {
        mFooters.add(view);
        mFooterData.add(data);
        requestLayout();
    }

    boolean removeFooter(View view) {
        int index = mFooters.indexOf(view);
        if (index < 0) {
            return false;
        }
        mFooters.remove(index);
        mFooterData.remove(index);
        clampFirstPosition();
        requestLayout();
        return true;
    }

    int footerCount() {
        return mFooters.size();
    }

    /** Space between two items; HListView adds its divider's width. */
    int getItemSpacing() {
        return 0;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
        reportScroll();
    }

    public void setRecyclerListener(RecyclerListener listener) {
        mRecyclerListener = listener;
    }

    public void setSelectionFromLeft(int position, int x) {
        if (getCount() == 0) {
            return;
        }
        mFirstPosition = Math.max(0, Math.min(position, getCount() - 1));
        mFirstLeft = x;
        if (getWidth() > 0) {
            normalize();
            layoutChildren();
        } else {
            requestLayout();
        }
    }

    public void smoothScrollToPositionFromLeft(int position, int offset) {
        smoothScrollToPositionFromLeft(position, offset, 250);
    }

    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, count - 1));
        int distance;
        int index = position - mFirstPosition;
        if (index >= 0 && index < getChildCount()) {
            distance = getChildAt(index).getLeft() - offset;
        } else {
            int average = getChildCount() > 0 ? Math.max(1, getChildAt(0).getWidth() + getItemSpacing()) : getWidth();
            distance = (position - mFirstPosition) * average + mFirstLeft - offset;
        }
        mPendingPosition = position;
        mPendingOffset = offset;
        startScroll(distance, duration);
    }

    private void startScroll(int distance, int duration) {
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
        mScrollerLastX = 0;
        mScroller.startScroll(0, 0, distance, 0, Math.max(duration, 0));
        reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
        postOnAnimation(mScrollStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getCount() > 0) {
            View first = obtainView(mFirstPosition, null);
            measureItem(first, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            recycle(first, mFirstPosition);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        clampFirstPosition();
        normalize();
        layoutChildren();
    }

    /** Lays the shown items out from mFirstPosition at mFirstLeft, recycling the others. */
    void layoutChildren() {
        if (mInLayout) {
            return;
        }
        mInLayout = true;
        try {
            SparseArray<View> active = new SparseArray<View>();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                removeViewInLayout(child);
                active.put(mLaidOutFirst + i, child);
            }
            mLaidOutFirst = mFirstPosition;
            int count = getCount();
            int right = getWidth() - getPaddingRight();
            int heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
            int x = getPaddingLeft() + mFirstLeft;
            for (int position = mFirstPosition; position < count && x < right; position++) {
                View child = obtainView(position, active.get(position));
                active.remove(position);
                measureItem(child, heightSpec);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params, true);
                int top = getPaddingTop();
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + getItemSpacing();
            }
            for (int i = 0; i < active.size(); i++) {
                recycle(active.valueAt(i), active.keyAt(i));
            }
        } finally {
            mInLayout = false;
        }
        invalidate();
        reportScroll();
    }

    /** Moves the list content left by dx pixels (right for a negative dx); false at either end. */
    boolean scrollListBy(int dx) {
        if (dx == 0 || getCount() == 0) {
            return false;
        }
        int firstPosition = mFirstPosition;
        int firstLeft = mFirstLeft;
        mFirstLeft -= dx;
        normalize();
        layoutChildren();
        int childCount = getChildCount();
        if (dx > 0 && childCount > 0 && mFirstPosition + childCount == getCount()) {
            int gap = getWidth() - getPaddingRight() - getChildAt(childCount - 1).getRight();
            if (gap > 0 && (mFirstPosition > 0 || mFirstLeft < 0)) {
                mFirstLeft += gap;
                normalize();
                layoutChildren();
            }
        }
        return mFirstPosition != firstPosition || mFirstLeft != firstLeft;
    }

    private void normalize() {
        while (mFirstLeft > 0 && mFirstPosition > 0) {
            mFirstPosition--;
            mFirstLeft -= itemWidth(mFirstPosition) + getItemSpacing();
        }
        if (mFirstPosition == 0 && mFirstLeft > 0) {
            mFirstLeft = 0;
        }
        int count = getCount();
        while (mFirstPosition < count - 1) {
            int width = itemWidth(mFirstPosition) + getItemSpacing();
            if (mFirstLeft + width > 0) {
                break;
            }
            mFirstLeft += width;
            mFirstPosition++;
        }
    }

    private int itemWidth(int position) {
        int index = position - mLaidOutFirst;
        if (index >= 0 && index < getChildCount() && !getChildAt(index).isLayoutRequested()) {
            return getChildAt(index).getWidth();
        }
        View view = obtainView(position, null);
        measureItem(view, MeasureSpec.makeMeasureSpec(Math.max(0, getHeight()), MeasureSpec.EXACTLY));
        int width = view.getMeasuredWidth();
        recycle(view, position);
        return width;
    }

    private void clampFirstPosition() {
        int count = getCount();
        if (mFirstPosition >= count) {
            mFirstPosition = Math.max(0, count - 1);
            mFirstLeft = 0;
        }
    }

    /** The view for a position, rebinding the given view (it showed that position) or a scrapped one. */
    private View obtainView(int position, View active) {
        int adapterCount = mAdapter != null ? mAdapter.getCount() : 0;
        if (position >= adapterCount) {
            View footer = mFooters.get(position - adapterCount);
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(generateDefaultLayoutParams());
            }
            return footer;
        }
        List<View> scrap = mScrap.get(mAdapter.getItemViewType(position));
        View convertView = active != null ? active
                : scrap != null && !scrap.isEmpty() ? scrap.remove(scrap.size() - 1) : null;
        View view = mAdapter.getView(position, convertView, this);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(generateDefaultLayoutParams());
        }
        return view;
    }

    private void recycle(View view, int position) {
        int adapterCount = mAdapter != null ? mAdapter.getCount() : 0;
        if (mAdapter == null || position >= adapterCount || mFooters.contains(view)) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        List<View> scrap = mScrap.get(type);
        if (scrap == null) {
            scrap = new ArrayList<View>();
            mScrap.put(type, scrap);
        }
        scrap.add(view);
        if (mRecyclerListener != null) {
            mRecyclerListener.onMovedToScrapHeap(view);
        }
    }

    private void measureItem(View child, int heightSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec;
        if (params.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT && getWidth() > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    startDrag(event);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    startDrag(event);
                }
                if (mDragging) {
                    scrollListBy((int) (mLastX - event.getX()));
                    mLastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mPendingPosition = INVALID_POSITION;
                        mScrollerLastX = 0;
                        mScroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
                        reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                        postOnAnimation(mScrollStep);
                    } else {
                        reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    clickItemAt(event.getX(), event.getY());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        mDragging = true;
        mLastX = event.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        reportScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void clickItemAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = mFirstPosition + i;
                int adapterCount = mAdapter != null ? mAdapter.getCount() : 0;
                long id = position < adapterCount ? mAdapter.getItemId(position) : -1;
                if (position >= adapterCount || mAdapter.isEnabled(position)) {
                    performItemClick(child, position, id);
                }
                return;
            }
        }
    }

    private void reportScrollStateChange(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void reportScroll() {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), getCount());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public interface RecyclerListener {
        void onMovedToScrapHeap(View view);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
