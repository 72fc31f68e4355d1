package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.association.PageAssociation;

/**
 * The athlete's teams carousel's next page: fetched through the athlete profile section.
 */
class TeamsPaginationListener implements PaginationListener<PageAssociation> {

    private final AthleteProfileSection section;

    TeamsPaginationListener(AthleteProfileSection section) {
        this.section = section;
    }

    @Override
    public void onGetMoreValues(EntityListRef<PageAssociation> nextPageRef) {
        section.fetchTeams(nextPageRef);
    }

    @Override
    public void onError() {
        section.onTeamPagesFetchFailed();
    }
}
