package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A list whose rows the user reorders by dragging their dragger view (setDraggerId): a row taken
 * by its dragger follows the finger, and on release the DropListener is told the old and the new
 * position.
 */
public class HtcReorderListView extends HtcListView {

    /** Told where a dragged row was dropped. */
    public interface DropListener {

        void drop(int from, int to);
    }

    private DropListener mDropListener;

    private int mDraggerId;

    private int mDragFrom = INVALID_POSITION;

    private View mDragView;

    private float mDownY;

    private final Rect mRect = new Rect();

    private android.graphics.drawable.Drawable mDefaultSelector;

    public HtcReorderListView(Context context) {
        this(context, null);
    }

    public HtcReorderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDraggerId(int id) {
        mDraggerId = id;
    }

    /** 0 shows the pressed row's highlight, any other mode hides it. */
    public void setSelectorMode(int mode) {
        setDrawSelectorOnTop(false);
        if (mode != 0) {
            if (mDefaultSelector == null) {
                mDefaultSelector = getSelector();
            }
            setSelector(new android.graphics.drawable.ColorDrawable(0));
        } else if (mDefaultSelector != null) {
            setSelector(mDefaultSelector);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mDropListener != null && mDraggerId != 0) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View dragger = row == null ? null : row.findViewById(mDraggerId);
                if (dragger != null && dragger.getVisibility() == VISIBLE) {
                    dragger.getHitRect(mRect);
                    offsetDescendantRectToMyCoords((View) dragger.getParent(), mRect);
                    if (mRect.contains((int) ev.getX(), (int) ev.getY())) {
                        mDragFrom = position;
                        mDragView = row;
                        mDownY = ev.getY();
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragView.setTranslationY(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragView.setTranslationY(0);
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) {
                    to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                int from = mDragFrom;
                mDragFrom = INVALID_POSITION;
                mDragView = null;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && to != from) {
                    mDropListener.drop(from - getHeaderViewsCount(), to - getHeaderViewsCount());
                }
                return true;
            default:
                return true;
        }
    }
}
