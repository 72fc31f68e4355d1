package com.ua.telrovik.config;

/**
 * Springs the dialog's content back down out of view, as it is being dismissed.
 */
class ScrollToTopRunnable implements Runnable {

    private final BaseSpringDialogFragment fragment;

    ScrollToTopRunnable(BaseSpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.collapseSpring();
    }
}
