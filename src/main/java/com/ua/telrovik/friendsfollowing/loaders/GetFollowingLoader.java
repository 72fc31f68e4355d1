/*
 * Loads the pages a user follows and returns the fetched Page objects together with the follow
 * list they came from, as a FollowingResult. loadData() calls fetchFollowing(). When a list ref
 * was given, that method reads the follow list from it. Otherwise it resolves a user from userRef,
 * or the current user, and reads that user's following list. Each page is then fetched on its own.
 * A page whose fetch throws UaException is logged and skipped, so the page list can be shorter
 * than the follow list.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.loaders.responses.FollowingResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetFollowingLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    private EntityRef<User> userRef;
    private EntityListRef<PageFollow> followingListRef;

    @Override
    protected Object loadData() throws UaException {
        return fetchFollowing();
    }

    /**
     * Create a loader that supplies a list of Page objects that a user is following.
     */
    public GetFollowingLoader(final Context context, EntityRef<User> userRef,
                              EntityListRef<PageFollow> followingListRef) {
        super(context);
        // Injection has to happen here, before any load, because every fetch path goes through
        // mUaSdk.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userRef = userRef;
        this.followingListRef = followingListRef;

    }

    protected FollowingResult fetchFollowing() throws UaException {

        // A non-null follow list ref takes priority, and userRef is then ignored entirely.
        return (followingListRef == null) ? fetchFollowingForUser() : fetchFollowingForList();

    }

    private User resolveUser() throws UaException {
        // A null userRef selects the current user from the user manager; otherwise the referenced
        // user is fetched.
        return (userRef == null) ?
                                    mUaSdk.getUserManager().getCurrentUser() :
                                    mUaSdk.getUserManager().fetchUser(userRef);
    }

    private FollowingResult fetchFollowingForUser() throws UaException {

        User user = resolveUser();

        EntityList<PageFollow> followList = mUaSdk.getPageManager().fetchPageFollowList(user
                .getFollowingRef());

        List<Page> pages = new ArrayList<Page>();
        // Pages are fetched one request per follow entry, so a follow list of 20 entries costs 20
        // page requests after the list request.
        for (PageFollow follow : followList.getAll()) {
            try {
                pages.add(mUaSdk.getPageManager().fetchPage(follow.getPageReference()));
            } catch (UaException e) {
                // A failed page does not abort the load; the loop logs the error and moves on to
                // the next follow.
                UaLog.error("GetFollowingLoader - fetching for following page failed: " + e.toString());
            }
        }

        // The follow list is returned along with the pages, so callers still get every follow
        // entry even when some page fetches failed.
        return new FollowingResult(pages, followList);

    }

    private FollowingResult fetchFollowingForList() {

        EntityList<PageFollow> followList = mUaSdk.getPageManager().fetchPageFollowList
                (followingListRef);

        List<Page> pages = new ArrayList<Page>();
        for (PageFollow follow : followList.getAll()) {
            try {
                pages.add(mUaSdk.getPageManager().fetchPage(follow.getPageReference()));
            } catch (UaException e) {
                UaLog.error("GetFollowingLoader - fetching for following page failed: " + e.toString());
            }
        }

        return new FollowingResult(pages, followList);

    }

}
