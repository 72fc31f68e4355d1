package com.ua.telrovik.dashboard.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A feed tab (real or sticky) turns the feeds pager to its page and checks the tab in both headers.
 */
class FeedTabClickListener implements View.OnClickListener {
    private final DashboardHeader header;
    private final int index;
    private final ViewPager viewPager;

    FeedTabClickListener(DashboardHeader header, int index, ViewPager viewPager) {
        this.header = header;
        this.index = index;
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View view) {
        viewPager.setCurrentItem(index);
        header.updateSelectedTabs(index);
    }
}
