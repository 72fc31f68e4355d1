package com.ua.zenvenix.page;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Fetches pages, and follows them.
 */
public interface PageManager {

    Page fetchPage(EntityRef<Page> ref) throws UaException;

    Request fetchPage(EntityRef<Page> ref, FetchCallback<Page> callback);

    EntityList<Page> fetchPageList(EntityListRef<Page> ref) throws UaException;

    Request fetchPageList(EntityListRef<Page> ref, FetchCallback<EntityList<Page>> callback);

    EntityList<PageFollow> fetchPageFollowList(EntityListRef<PageFollow> ref) throws UaException;

    Request fetchPageFollowList(EntityListRef<PageFollow> ref, FetchCallback<EntityList<PageFollow>> callback);

    /**
     * @return the user's follows of the page: empty when the user does not follow it
     */
    EntityList<PageFollow> fetchIsFollowingPage(EntityRef<User> userRef, EntityRef<Page> pageRef) throws UaException;

    Request fetchIsFollowingPage(EntityRef<User> userRef, EntityRef<Page> pageRef, FetchCallback<EntityList<PageFollow>> callback);

    PageFollow createPageFollow(EntityRef<Page> pageRef, EntityRef<User> userRef) throws UaException;

    Request createPageFollow(EntityRef<Page> pageRef, EntityRef<User> userRef, CreateCallback<PageFollow> callback);

    void createPageFollows(List<EntityRef<Page>> pageRefs, EntityRef<User> userRef) throws UaException;

    /**
     * Unfollows: deletes a follow that fetchIsFollowingPage returned.
     */
    Request deletePageFollow(EntityRef<PageFollow> ref, DeleteCallback<EntityRef<PageFollow>> callback);
}
