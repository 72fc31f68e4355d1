package com.ua.telrovik.dashboard.views;

/**
 * Opens the collapsed activity ring (after the header has scrolled to it), saving the choice.
 */
class ExpandActigraphyRunnable implements Runnable {
    private final DashboardHeader header;

    ExpandActigraphyRunnable(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.getActigraphySection().getItem().setCollapsed(false);
        header.setCollapseIconState(false);
        header.mSharedPreferences.setActigraphySectionCollapsed(false);
        header.expandAnimation();
    }
}
