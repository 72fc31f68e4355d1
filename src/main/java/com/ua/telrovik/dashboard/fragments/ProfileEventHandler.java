package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FetchAthletesEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowersEvent;
import com.ua.telrovik.dashboard.activities.events.FetchFollowingPagesRequest;
import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;

/**
 * The athlete dashboard's answers to its profile header: loads the teams, followers and followed
 * pages it asks for, and follows the follow state.
 */
class ProfileEventHandler {

    private final AthleteDashboardFragment fragment;

    ProfileEventHandler(AthleteDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFetchTeams(FetchAthletesEvent event) {
        fragment.mTeamsCallbacks.startAssociationLoader(fragment.getLoaderManager(), event.associationsRef, event.pageType);
    }

    @Subscribe
    public void onFetchFollowers(FetchFollowersEvent event) {
        fragment.mUsersCallbacks.startLoader(fragment.getLoaderManager(), event.followersRef);
    }

    @Subscribe
    public void onFetchFollowing(FetchFollowingPagesRequest event) {
        fragment.mFollowingCallbacks.startFollowLoader(fragment.getLoaderManager(), event.followingRef, event.currentPageRef);
    }

    @Subscribe
    public void onPageFollowChanged(PageFollowChangedEvent event) {
        // A change moves the profile's follower count, and the page that opened this one
        // refreshes its feed on return.
        BaseProfileSection section = fragment.mDashboardHeader.getProfileSection();
        AthleteProfileItem item = (AthleteProfileItem) section.getItem();
        if (item.isFollowing() != event.following) {
            item.setFollowing(event.following);
            fragment.mNeedsRefresh = true;
            section.refreshSection();
        }
        fragment.mDashboardHeader.updateProfileFollowingStatus(event.following);
    }
}
