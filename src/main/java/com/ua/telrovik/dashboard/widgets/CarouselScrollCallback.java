package com.ua.telrovik.dashboard.widgets;

/**
 * Told when a carousel has been scrolled to its last item, so that more can be loaded.
 */
public interface CarouselScrollCallback {
    void onCarouselScrolledToEnd();
}
