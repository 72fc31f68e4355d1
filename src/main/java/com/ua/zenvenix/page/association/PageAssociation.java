package com.ua.zenvenix.page.association;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * A tie from one page to another, such as an athlete's to a brand's.
 */
public interface PageAssociation extends Entity<EntityRef<PageAssociation>> {

    EntityRef<Page> getFromPage();

    EntityRef<Page> getToPage();
}
