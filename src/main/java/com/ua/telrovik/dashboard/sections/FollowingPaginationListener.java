package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * The following carousel's next page, on a user's profile (middle) or an athlete's (right).
 */
class FollowingPaginationListener implements PaginationListener<PageFollow> {

    private final UserProfileSection userSection;
    private final AthleteProfileSection athleteSection;

    FollowingPaginationListener(UserProfileSection section) {
        this.userSection = section;
        this.athleteSection = null;
    }

    FollowingPaginationListener(AthleteProfileSection section) {
        this.userSection = null;
        this.athleteSection = section;
    }

    @Override
    public void onGetMoreValues(EntityListRef<PageFollow> nextPageRef) {
        if (userSection != null) {
            userSection.fetchFollowingPages(nextPageRef);
        } else {
            athleteSection.fetchFollowing(nextPageRef);
        }
    }

    @Override
    public void onError() {
        if (userSection != null) {
            userSection.onPagesFetchFailed();
        } else {
            athleteSection.onFollowingPagesFetchFailed();
        }
    }
}
