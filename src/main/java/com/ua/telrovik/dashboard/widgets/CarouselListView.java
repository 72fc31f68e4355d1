package com.ua.telrovik.dashboard.widgets;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.widget.HListView;

/**
 * Horizontal list used as a carousel. Each constructor installs a CarouselScrollListener built on
 * this view. setCarouselListViewScrollListener stores a callback in a package-visible field, which
 * that listener, being in the same package, can read.
 */
public class CarouselListView extends HListView {

    CarouselScrollCallback scrollListener;

    public CarouselListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CarouselListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselListView(Context context) {
        super(context);
        init();
    }

    public void setCarouselListViewScrollListener(CarouselScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void init() {
        setOnScrollListener(new CarouselScrollListener(this));
    }

}
