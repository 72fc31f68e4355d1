package com.ua.telrovik.dashboard.views;

/**
 * Brings the header back to where the activity ring shows, before it is expanded or collapsed.
 */
class ScrollToActigraphyRunnable implements Runnable {
    private final DashboardHeader header;

    ScrollToActigraphyRunnable(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.setTranslationY(0);
    }
}
