/*
 * Wraps a user as a friend row. Its key, name and picture come from the user, and its location
 * string is computed relative to the current user.
 */
package com.ua.telrovik.challenges.items;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class FriendItem extends ChallengeListItem {
    
    public static final String ID_PREFIX = "ua-";

    private User user;

    @Inject
    UserManager mUserManager;

    private String location;

    /**
     * Create a FriendItem for the given user.
     *
     * @param user
     */
    public FriendItem(User user) {
        // The key joins the prefix and the user id, so id 42 gives "ua-42". No avatar file is
        // supplied.
        super(
                ID_PREFIX + user.getId(),
                ProfileUtils.getNameFromUser(user),
                ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(),user.getUserProfilePhoto()),
                null
        );
        // Injection has to come before the next line, because mUserManager is null until the graph
        // fills it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.location = ProfileUtils.getLocation(mUserManager.getCurrentUser(), user.getLocation());        
        this.user = user;
    }

    public String getLocation() {
        return location;
    }

    public User getUser() {
        return this.user;
    }

}
