package com.ua.dalvovex.hrm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that notifies one listener whenever a scroll change leaves the view at or past its
 * bottom.
 */
public class UpdateAvailableScrollView extends ScrollView {

    // ================================================================================================================
    // Listener Interface
    // ================================================================================================================

    public static interface OnScrollToBottomListener {
        /**
         * Called when the scroll view has detected that the scroller has been scrolled to the
         * bottom of its view. Call this from inside the onScrollChanged method of the native scroll
         * view.
         *
         * @param view the scroll view that has been scrolled to its bottom.
         */
        public void onScrolledToBottom(UpdateAvailableScrollView view);
    }

    // ================================================================================================================
    // Members
    // ================================================================================================================

    private OnScrollToBottomListener mListener;

    // ================================================================================================================
    // Constructors
    // ================================================================================================================

    public UpdateAvailableScrollView(Context context) {
        super(context);
    }

    public UpdateAvailableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UpdateAvailableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ================================================================================================================
    // ScrollView Overloads
    // ================================================================================================================

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    // Overload to detect when we have reached the bottom.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Bottom is reached when the visible height plus the scroll offset covers the content
            // range. For example, height 800 with scrollY 1200 against a range of 2000 fires. The
            // >= also counts overscroll. This fires on every scroll change while at the bottom,
            // not just once.
            if (getHeight() + getScrollY() >= computeVerticalScrollRange()) {
                mListener.onScrolledToBottom(this);
            }
        }
    }

    // ================================================================================================================
    // Custom Methods
    // ================================================================================================================

    /**
     * Sets the listener that is notified when this scroll view is scrolled to its bottom.
     *
     * @param listener the listener to notify, or null for none.
     */
    public void setOnScrollListener(OnScrollToBottomListener listener) {
        // Replaces any earlier listener because only one is kept. Passing null stops
        // notifications.
        mListener = listener;
    }

}
