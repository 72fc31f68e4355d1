package com.htc.watch.companion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling text of a firmware update's notes: it tells its listener when the user has
 * scrolled to the end (so that the install button can show).
 */
public class UpdateAvailableScrollView extends ScrollView {

    /** Told when the view is scrolled to its end. */
    public interface OnScrollListener {

        void onScroll(UpdateAvailableScrollView view);
    }

    private OnScrollListener mListener;

    public UpdateAvailableScrollView(Context context) {
        super(context);
    }

    public UpdateAvailableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null && t + getHeight() >= computeVerticalScrollRange()) {
            mListener.onScroll(this);
        }
    }
}
