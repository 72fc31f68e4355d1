/*
 * Fetches a brand page and checks whether the current user follows it, and returns both in a
 * UserProfileResponse with friendship set to NONE. The response's user and following count are
 * never assigned, so code reading the response must use only page fields and the following flag.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Loads a brand page's information and whether the current user follows it.
 */
public class GetBrandProfileLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    EntityRef<Page> pageRef;

    @Override
    protected Object loadData() throws UaException {
        return fetchBrandProfile();
    }

    public GetBrandProfileLoader(Context context, EntityRef<Page> pageRef) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);

        this.pageRef = pageRef;
    }

    protected UserProfileResponse fetchBrandProfile() throws UaException {
        UserProfileResponse response = new UserProfileResponse();

        // The page is fetched first, because the follow check needs its reference.
        response.page = mUaSdk.getPageManager().fetchPage(pageRef);
        response.following = isFollowingPage(response.page);

        // No friendship lookup is made; the status is always NONE for brands.
        response.friendshipStatus = FriendshipStatus.NONE;

        return response;
    }

    private boolean isFollowingPage(Page page) {
        EntityRef<User> user = mUaSdk.getUserManager().getCurrentUserRef();
        // A total count of 1 or more means the current user follows the page, and 0 means the user
        // does not.
        return mUaSdk.getPageManager().fetchIsFollowingPage(user, page.getRef()).getTotalCount() > 0;
    }

}
