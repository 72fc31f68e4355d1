package com.ua.telrovik.config;

/**
 * Once the show delay is over, springs the dialog's content up into view.
 */
class ShowScrollViewRunnable implements Runnable {

    private final BaseSpringDialogFragment fragment;

    ShowScrollViewRunnable(BaseSpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.expandSpring();
    }
}
