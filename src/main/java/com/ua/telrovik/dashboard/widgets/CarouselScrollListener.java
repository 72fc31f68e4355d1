package com.ua.telrovik.dashboard.widgets;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Tells the carousel's callback, once per arrival, that its last item has come into view.
 */
class CarouselScrollListener implements AbsHListView.OnScrollListener {
    private final CarouselListView listView;
    private boolean atEnd;

    CarouselScrollListener(CarouselListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (end && !atEnd && listView.scrollListener != null) {
            listView.scrollListener.onCarouselScrolledToEnd();
        }
        atEnd = end;
    }
}
