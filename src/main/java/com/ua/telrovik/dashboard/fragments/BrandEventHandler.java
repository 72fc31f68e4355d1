package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FetchAthletesEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowersEvent;
import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;

/**
 * The brand dashboard's answers to its profile header: loads the athletes and followers it asks
 * for, and follows the follow state.
 */
class BrandEventHandler {

    private final BrandDashboardFragment fragment;

    BrandEventHandler(BrandDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFetchAthletes(FetchAthletesEvent event) {
        fragment.mAthletesCallbacks.startAssociationLoader(fragment.getLoaderManager(), event.associationsRef, event.pageType);
    }

    @Subscribe
    public void onFetchFollowers(FetchFollowersEvent event) {
        fragment.mUsersCallbacks.startLoader(fragment.getLoaderManager(), event.followersRef);
    }

    @Subscribe
    public void onPageFollowChanged(PageFollowChangedEvent event) {
        // A change moves the profile's follower count, and the page that opened this one
        // refreshes its feed on return.
        BaseProfileSection section = fragment.mDashboardHeader.getProfileSection();
        BrandProfileItem item = (BrandProfileItem) section.getItem();
        if (item.isFollowing() != event.following) {
            item.setFollowing(event.following);
            fragment.mNeedsRefresh = true;
            section.refreshSection();
        }
        fragment.mDashboardHeader.updateProfileFollowingStatus(event.following);
    }
}
