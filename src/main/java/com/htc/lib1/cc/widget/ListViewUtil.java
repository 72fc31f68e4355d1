package com.htc.lib1.cc.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The shared behaviour of HTC's lists: it hands each call on to the list's own ListView code
 * through the callback, draws the dividers that a DividerController asks for, and reports a pull
 * down past the top of the list.
 */
public class ListViewUtil {

    /** Reaches the ListView implementation of the list that this util serves. */
    public interface ListViewUtilCallback {

        boolean superInterceptTouchEvent(MotionEvent ev);

        boolean superTouchEvent(MotionEvent ev);

        void superOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void superDetachedFromWindow();

        void superWindowFocusChanged(boolean hasWindowFocus);

        void superDispatchDraw(Canvas canvas);

        void superInvalidate();

        void superRequestLayout();
    }

    private ListView mList;

    private ListViewUtilCallback mCallback;

    private DividerController mDividerController;

    private PullDownListener mPullDownListener;

    private final Paint mDividerPaint = new Paint();

    private final Rect mRect = new Rect();

    private boolean mHeaderDividers = true;

    private boolean mFooterDividers = true;

    private boolean mAnimationEnabled = true;

    private float mDownY = -1;

    public ListViewUtil() {
        mDividerPaint.setColor(0x33000000);
    }

    public void init(ListView list, ListViewUtilCallback callback) {
        mList = list;
        mCallback = callback;
    }

    /** The inset of a divider from the list's sides, in pixels. */
    public int getDividerMargin() {
        return mList == null ? 0 : Math.round(16 * mList.getResources().getDisplayMetrics().density);
    }

    public void setDividerController(DividerController controller) {
        mDividerController = controller;
        if (mList != null && controller != null) {
            // The controller decides which rows get a line; the ListView's own divider is not drawn.
            mList.setDivider(null);
            mList.setDividerHeight(0);
        }
        invalidate();
    }

    public void setOnPullDownListener(PullDownListener listener) {
        mPullDownListener = listener;
    }

    public boolean shouldHandleScrollListener(AbsListView.OnScrollListener listener) {
        return false;
    }

    public void setScrollListenerInternal(AbsListView.OnScrollListener listener) {
        if (mList != null) {
            mList.setOnScrollListener(listener);
        }
    }

    public boolean interceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean touchEvent(MotionEvent ev) {
        if (mPullDownListener != null && mList != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean atTop = mList.getFirstVisiblePosition() == 0
                            && (mList.getChildCount() == 0 || mList.getChildAt(0).getTop() >= mList.getPaddingTop());
                    if (atTop && mDownY >= 0 && ev.getY() > mDownY) {
                        mPullDownListener.onPullDown(ev.getY() - mDownY);
                    }
                    break;
                default:
                    mDownY = -1;
                    break;
            }
        }
        return mCallback != null && mCallback.superTouchEvent(ev);
    }

    public void overScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (mCallback != null) {
            mCallback.superOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    public void detachedFromWindow() {
        if (mCallback != null) {
            mCallback.superDetachedFromWindow();
        }
    }

    public void windowFocusChanged(boolean hasWindowFocus) {
        if (mCallback != null) {
            mCallback.superWindowFocusChanged(hasWindowFocus);
        }
    }

    public void dispatchDraw(Canvas canvas) {
        if (mCallback == null) {
            return;
        }
        mCallback.superDispatchDraw(canvas);
        if (mDividerController == null || mList == null) {
            return;
        }
        int first = mList.getFirstVisiblePosition();
        int headers = mList.getHeaderViewsCount();
        int footersStart = mList.getCount() - mList.getFooterViewsCount();
        for (int i = 0; i < mList.getChildCount(); i++) {
            int position = first + i;
            if ((!mHeaderDividers && position < headers) || (!mFooterDividers && position >= footersStart)) {
                continue;
            }
            View child = mList.getChildAt(i);
            mRect.set(mList.getPaddingLeft(), child.getBottom() - 1, mList.getWidth() - mList.getPaddingRight(),
                    child.getBottom());
            drawDivider(canvas, mRect, position);
        }
    }

    public void drawDivider(Canvas canvas, Rect rect, int position) {
        if (mDividerController != null
                && mDividerController.getDividerType(position) != DividerController.DIVIDER_NONE) {
            canvas.drawRect(rect, mDividerPaint);
        }
    }

    public void invalidate() {
        if (mCallback != null) {
            mCallback.superInvalidate();
        }
    }

    public void requestLayout() {
        if (mCallback != null) {
            mCallback.superRequestLayout();
        }
    }

    public boolean canAnimate() {
        return mAnimationEnabled && mList != null && mList.getAdapter() != null;
    }

    public void enableAnimation(int flags, boolean enable) {
        mAnimationEnabled = enable;
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        mHeaderDividers = enabled;
    }

    public void setFooterDividersEnabled(boolean enabled) {
        mFooterDividers = enabled;
    }

    public void setOverscrollHeader(Drawable header) {
    }

    public void setOverscrollFooter(Drawable footer) {
    }

    public void setClipToPadding(boolean clipToPadding) {
    }

    public void setFastScrollEnabled(boolean enabled) {
    }

    public void setVerticalScrollbarPosition(int position) {
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }
}
