package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * A page's followers carousel's next page, on an athlete's or a brand's profile.
 */
class FollowersPaginationListener implements PaginationListener<PageFollow> {

    private final AthleteProfileSection athleteSection;
    private final BrandProfileSection brandSection;

    FollowersPaginationListener(AthleteProfileSection section) {
        this.athleteSection = section;
        this.brandSection = null;
    }

    FollowersPaginationListener(BrandProfileSection section) {
        this.athleteSection = null;
        this.brandSection = section;
    }

    @Override
    public void onGetMoreValues(EntityListRef<PageFollow> nextPageRef) {
        if (athleteSection != null) {
            athleteSection.fetchFollowers(nextPageRef);
        } else {
            brandSection.fetchFollowers(nextPageRef);
        }
    }

    @Override
    public void onError() {
        if (athleteSection != null) {
            athleteSection.onPageFollowUsersFetchFailed();
        } else {
            brandSection.onPageFollowUsersFetchFailed();
        }
    }
}
