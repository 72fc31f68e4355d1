package com.ua.telrovik.dashboard.activities;

import android.widget.ImageView;

import com.ua.telrovik.dashboard.fragments.FeedScrollListener;

/**
 * On a user's or page's dashboard, the profile icon laid over the header moves up with the
 * header as the feed scrolls.
 */
class FeedScrollListenerImpl implements FeedScrollListener {

    private final BaseDashboardActionBarActivity activity;

    FeedScrollListenerImpl(BaseDashboardActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedScrolled(int scrollY) {
        ImageView profileIcon = activity.getProfileIcon();
        if (profileIcon != null) {
            profileIcon.setTranslationY(-scrollY);
        }
    }
}
