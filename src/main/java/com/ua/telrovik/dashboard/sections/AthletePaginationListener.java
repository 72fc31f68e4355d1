package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.association.PageAssociation;

/**
 * The brand's athletes carousel's next page: fetched through the brand profile section.
 */
class AthletePaginationListener implements PaginationListener<PageAssociation> {

    private final BrandProfileSection section;

    AthletePaginationListener(BrandProfileSection section) {
        this.section = section;
    }

    @Override
    public void onGetMoreValues(EntityListRef<PageAssociation> nextPageRef) {
        section.fetchAthletes(nextPageRef);
    }

    @Override
    public void onError() {
        section.onPagesFetchFailed();
    }
}
