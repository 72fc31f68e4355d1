/*
 * Turns a loaded user profile response into a UserProfileItem and hands it to the listener. The
 * base class calls createLoaderForRef to build the loader for a profile ref. When the loader
 * finishes, deliverResult casts its result and passes it to deliverProfile, which copies the
 * user's fields into a new item and calls onProfileLoaded.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

public class GetUserProfileLoaderCallbacks extends BaseProfileLoaderCallbacks {

    @Override
    public void deliverResult(Object result) {
        // The loader's result must be a UserProfileResponse; any other type throws
        // ClassCastException here.
        deliverProfile((UserProfileResponse) result);
    }

    public GetUserProfileLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoaderForRef(EntityRef profileRef) {
        return createProfileLoader(profileRef);
    }

    /**
     * A separate protected factory, so a subclass can return its own GetUserProfileLoader; the raw
     * ref from createLoaderForRef is passed on unchecked as a User ref.
     */
    protected GetUserProfileLoader createProfileLoader(EntityRef<User> profileRef) {
        return new GetUserProfileLoader(this.context, profileRef);
    }

    /**
     * response.user must be non-null, since every field read dereferences it, and listener must be
     * a ProfileLoaderListener or the final cast throws.
     */
    public void deliverProfile(UserProfileResponse response) {
        UserProfileItem profile = new UserProfileItem(response.user.getRef());
        profile.setId(response.user.getId());
        profile.setSubtitle(response.user.getDisplayName());
        profile.setIntroduction(response.user.getIntroduction());
        profile.setGoalStatement(response.user.getGoalStatement());
        profile.setHobbies(response.user.getHobbies());
        profile.setLocation(UserUtils.formatLocation(response.user.getLocation()));
        profile.setProfileStatement(response.user.getProfileStatement());
        profile.setFriendshipStatus(response.friendshipStatus);
        profile.setFollowerCount(response.getFollowerCount());
        // The pages the user follows come from the user as is; the friends list ref is built from
        // the user's own ref.
        profile.setPageFollowsRef(response.user.getFollowingRef());
        profile.setFollowingCount(response.getFollowingCount());
        profile.setFollowsRef(EntityRefUtils.getFriendsRef(response.user.getRef()));
        profile.setPhotoUrl(UserUtils.getProfilePhotoUrl(context, response.user.getUserProfilePhoto()));
        ((ProfileLoaderListener) listener).onProfileLoaded(profile);
    }

}
