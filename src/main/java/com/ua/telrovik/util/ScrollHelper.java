package com.ua.telrovik.util;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ua.telrovik.dashboard.widgets.DashboardListView;

/**
 * Utility to smooth scroll to a location within an {@link android.widget.AdapterView}.
 */
public class ScrollHelper {

    /**
     * Smooth scroll to a specific position from the top of the list, then set the exact
     * position once the scrolling has stopped.
     *
     * @param adapterView The {@link DashboardListView} you would like to scroll on.
     * @param position The position we would like to scroll to.
     * @param offset The offset we would like to appear at the top of the list.
     */
    public static void smoothScrollToPositionFromTop(final DashboardListView adapterView, final int position, final int offset) {
        View child = getChildAtPosition(adapterView, position);
        // Scrolling is skipped only when the target is position 0 with offset 0 and its view is
        // already at the top, or sits below the top of a list that cannot scroll further down.
        // Every other case scrolls, including a target that is off screen.
        if (position != 0 || offset != 0 || child == null || (child.getTop() != 0 && (child.getTop() <= 0 || adapterView.canScrollVertically(1))) ) {

            // The listener is registered before the scroll is posted, so the idle state that ends
            // the scroll is seen. It removes itself, so the snap runs once.
            adapterView.addScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, int scrollState) {
                    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        ((DashboardListView) view).removeScrollListener(this);
                        // Snap to the exact position once scrolling has stopped.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((DashboardListView) view).setSelectionFromTop(position, offset);
                            }
                        });
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            // Handler binds to the calling thread's Looper, so this method must be called from a
            // thread that has one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapterView.smoothScrollToPositionFromTop(position, offset);
                }
            });
        }

    }

    /**
     * Returns null when the position is not currently laid out. The child index is position minus
     * the first visible position.
     */
    public static View getChildAtPosition(final AdapterView mListView, final int position)
    {
        int childCount = mListView.getChildCount();
        int first = mListView.getFirstVisiblePosition();
        View itemView = null;
        for (int i = 0; i < childCount; i++){
            if (i + first == position){
                itemView = mListView.getChildAt(i);
                break;
            }
        }

        return itemView;
    }

}
