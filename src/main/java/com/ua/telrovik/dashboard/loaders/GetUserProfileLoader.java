package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipListRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * The GetUserProfileLoader call's into the ua-sdk to make it's various "get" calls
 * and to compile all of the returned responses into a Response object.
 */
public class GetUserProfileLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    /**
     * Null means the profile shown is the signed-in user's.
     */
    EntityRef<User> userRef;

    /**
     * Constructor for {@code GetUserProfileLoader}.
     * @param context Context of the calling {@code Activity}/{@code Fragment}.
     * @param userRef {@code EntityRef} of the user from which to fetch the information.
     */
    public GetUserProfileLoader(Context context, EntityRef<User> userRef) {
        super(context);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userRef = userRef;
    }

    @Override
    protected Object loadData() throws UaException {
        return loadUserProfile();
    }

    /**
     * Carries out the business logic of making all the various calls into the
     * ua-sdk and returning the fetched values.
     * @return UserProfileResponse Fetched values as a {@link UserProfileResponse} object that is returned to the caller.
     * @throws UaException If fetching the profile user fails.
     */
    protected UserProfileResponse loadUserProfile() throws UaException {
        // Fields this method does not set keep whatever UserProfileResponse gives them by default.
        UserProfileResponse response = new UserProfileResponse();

        response.user = getProfileUser();
        // Must come after response.user is set, because fetchFriendshipStatus reads the profile
        // user from the response.
        response.friendshipStatus = fetchFriendshipStatus(response);
        // Always false here; nothing in this loader sets it to true.
        response.isPrivate = false;

        // The follower count is fetched only for an active friend or for the signed-in user's own
        // profile. Otherwise setUserListCount is never called.
        if (response.friendshipStatus == FriendshipStatus.ACTIVE || mUaSdk.isCurrentUserId(response.user.getId())) {
            response.setFollowerCount(getUserListCount(response.user));
        }
        // The following count is fetched for every profile, whatever the friendship status.
        response.setFollowingCount(getFollowingCount(response.user));

        return response;
    }

    /**
     * Fetches the FriendshipStatus between the logged in user and the profile user.
     * @param userProfileResponse Response object holding the profile user.
     * @return The fetched FriendshipStatus, or NONE if there is no friendship.
     */
    private FriendshipStatus fetchFriendshipStatus(UserProfileResponse userProfileResponse) {
        EntityRef<User> currentUser = mUaSdk.getUserManager().getCurrentUserRef();
        // The query runs in one direction only, from the signed-in user to the profile user. On
        // the user's own profile, both ends are the same user.
        FriendshipListRef friendshipListRef = FriendshipListRef.getBuilder()
                .setFromUser(currentUser).setToUser(userProfileResponse.user.getRef()).build();
        EntityList<Friendship> friendship = mUaSdk.getFriendshipManager().fetchFriendList(friendshipListRef);
        FriendshipStatus status = FriendshipStatus.NONE;
        // Only the first matching friendship is read, and an empty list gives NONE.
        if (friendship.getTotalCount() > 0) {
            status = friendship.get(0).getFriendshipStatus();
        }
        return status;
    }

    /**
     * Fetches the user list. (Followers)
     * @param user User to get the user list from.
     * @return User list count.
     */
    private int getUserListCount(User user) {
        EntityList<User> userEntityList = mUaSdk.getUserManager().fetchUserList(EntityRefUtils.getUserListRef(user.getRef()));
        return userEntityList.getTotalCount();
    }

    /**
     * Fetches the pages the given user is following.
     * @param user User to get the following list of.
     * @return Following pages count.
     */
    private int getFollowingCount(User user) {
        EntityList<PageFollow> followingEntityList = mUaSdk.getPageManager().fetchPageFollowList(user.getFollowingRef());
        return followingEntityList.getTotalCount();
    }

    /**
     * Check to see if we are fetching a User or the current logged in User.
     *
     * @return User object to be fetched/fetched.
     */
    private User getProfileUser() throws UaException {
        // Without a ref, the current user comes from the user manager rather than from a fetch by
        // ref.
        return userRef == null ? mUaSdk.getUserManager().getCurrentUser() : mUaSdk.getUserManager().fetchUser(userRef);
    }
}
