package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.association.PageAssociation;
import com.ua.zenvenix.page.follow.PageFollow;

import java.util.ArrayList;

/**
 * The pages a pages load fetched, with the list page they came from: the user's page follows
 * (FOLLOW) or a page's associations (ASSOCIATION). Its next page is asked for through that list.
 */
public class FollowingPagesResponse {

    private final ArrayList<Page> pages;
    private final EntityList<?> entityList;
    private final PagesType type;

    public FollowingPagesResponse(ArrayList<Page> pages, EntityList<PageFollow> pageFollows, PagesType type) {
        this.pages = pages;
        this.entityList = pageFollows;
        this.type = type;
    }

    public FollowingPagesResponse(ArrayList<Page> pages, EntityList<PageAssociation> associations) {
        this.pages = pages;
        this.entityList = associations;
        this.type = PagesType.ASSOCIATION;
    }

    public ArrayList<Page> getPages() {
        return pages;
    }

    public ArrayList<Page> getItems() {
        return pages;
    }

    public PagesType getType() {
        return type;
    }

    public EntityList getEntityList() {
        return entityList;
    }

    /**
     * The follows the pages came from; null for an association list.
     */
    @SuppressWarnings("unchecked")
    public EntityList<PageFollow> getPageFollows() {
        return type == PagesType.FOLLOW ? (EntityList<PageFollow>) entityList : null;
    }

    public EntityList<PageFollow> getFollowingPagination() {
        return getPageFollows();
    }

    /**
     * The associations the pages came from; null for a follow list.
     */
    @SuppressWarnings("unchecked")
    public EntityList<PageAssociation> getAssociationPagination() {
        return type == PagesType.ASSOCIATION ? (EntityList<PageAssociation>) entityList : null;
    }
}
