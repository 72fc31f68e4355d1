package com.ua.telrovik.ui.widget;

/**
 * A SlideButton's listener until one is set: it does nothing.
 */
class SlideListenerAdapter implements SlideListener {

    SlideListenerAdapter(SlideButton slideButton) {
    }

    @Override
    public void onSlideComplete() {
    }
}
