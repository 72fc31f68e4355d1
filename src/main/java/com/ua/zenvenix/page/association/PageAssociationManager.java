package com.ua.zenvenix.page.association;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Lists the associations between pages.
 */
public interface PageAssociationManager {

    EntityList<PageAssociation> fetchPageAssociationList(EntityListRef<PageAssociation> ref) throws UaException;

    Request fetchPageAssociationList(EntityListRef<PageAssociation> ref, FetchCallback<EntityList<PageAssociation>> callback);
}
