package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;
import com.ua.telrovik.friendsfollowing.loaders.PageLoader;
import com.ua.zenvenix.page.Page;

/**
 * Opens a loaded page.
 */
class PageHandler implements PageLoader {

    private final FriendsFragment fragment;

    PageHandler(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(Page page) {
        AthleteDashboardModalActivity.start(fragment.getActivity(), page);
    }

    @Override
    public void onLoadFailed(Exception exception) {
        fragment.showToast(R.string.error);
    }
}
