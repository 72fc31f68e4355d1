package com.ua.telrovik.ui.widget;

/**
 * Told when a SlideButton's handle has been dragged to the end of its track.
 */
public interface SlideListener {

    void onSlideComplete();
}
