package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.page.association.PageAssociation;

/**
 * Asks the page dashboard for a page of the pages associated with it, of the given page type.
 */
public class FetchAthletesEvent {

    public final EntityListRef<PageAssociation> associationsRef;
    public final PageTypeEnum pageType;

    public FetchAthletesEvent(EntityListRef<PageAssociation> associationsRef, PageTypeEnum pageType) {
        this.associationsRef = associationsRef;
        this.pageType = pageType;
    }
}
