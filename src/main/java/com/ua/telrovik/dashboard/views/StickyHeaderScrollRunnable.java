package com.ua.telrovik.dashboard.views;

/**
 * Once the feed has scrolled past its first item the real headers are off screen: their sticky
 * copies show; back at the top they hide.
 */
class StickyHeaderScrollRunnable implements Runnable {
    private final DashboardHeader header;
    private final int firstVisibleItem;

    StickyHeaderScrollRunnable(DashboardHeader header, int firstVisibleItem) {
        this.header = header;
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void run() {
        if (header.mStickyHeaderHolder == null) {
            return;
        }
        if (firstVisibleItem > 0) {
            DashboardHeader.showStickyHeader(header.mStickyHeaderHolder.profileActionHeaderSection, true);
            DashboardHeader.showStickyHeader(header.mStickyHeaderHolder.stepsHeaderSection, false);
            DashboardHeader.showStickyHeader(header.mStickyHeaderHolder.feedHeaderSection, false);
        } else {
            DashboardHeader.hideStickyHeader(header.mStickyHeaderHolder.profileActionHeaderSection);
            DashboardHeader.hideStickyHeader(header.mStickyHeaderHolder.stepsHeaderSection);
            DashboardHeader.hideStickyHeader(header.mStickyHeaderHolder.feedHeaderSection);
        }
    }
}
