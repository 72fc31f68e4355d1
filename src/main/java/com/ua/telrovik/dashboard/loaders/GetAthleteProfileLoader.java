/*
 * Builds a UserProfileResponse for an athlete page. It holds the page, the user who owns the page,
 * whether the current user follows the page, and how many pages that user follows. Each part is
 * fetched in turn through the injected Ua object, and each later step depends on an earlier one.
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
 * Loads a users and pages information.
 */
public class GetAthleteProfileLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    EntityRef<Page> pageRef;

    @Override
    protected Object loadData() throws UaException {
        return fetchAthleteProfile();
    }

    public GetAthleteProfileLoader(Context context, EntityRef<Page> pageRef) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);

        this.pageRef = pageRef;
    }

    protected UserProfileResponse fetchAthleteProfile() throws UaException {
        UserProfileResponse response = new UserProfileResponse();

        response.page = mUaSdk.getPageManager().fetchPage(pageRef);
        // The user can be fetched only after the page, because the user reference comes from the
        // page.
        response.user = mUaSdk.getUserManager().fetchUser(response.page.getUserRef());
        response.following = isFollowingPage(response.page);

        // Friendship is fixed at NONE; no friendship lookup is made.
        response.friendshipStatus = FriendshipStatus.NONE;
        // The pages the athlete follows are those the athlete's user follows.
        response.setFollowingCount(mUaSdk.getPageManager().fetchPageFollowList(response.user.getFollowingRef()).getTotalCount());

        return response;
    }

    private boolean isFollowingPage(Page page) {
        EntityRef<User> user = mUaSdk.getUserManager().getCurrentUserRef();
        // The follow list between the current user and this page gives the result: a total of 1 or
        // more means following, and 0 means not following.
        return mUaSdk.getPageManager().fetchIsFollowingPage(user, page.getRef()).getTotalCount() > 0;
    }

}
