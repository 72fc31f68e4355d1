package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A friend row: the friend's name, place as subtitle, and picture.
 */
public class FriendListResult {

    private final User user;

    public FriendListResult(User user) {
        this.user = user;
    }

    public String getName() {
        return ProfileUtils.getNameFromUser(user);
    }

    public String getSubtitle() {
        return user.getLocation() == null ? null : user.getLocation().getLocality();
    }

    public String getImageUrl() {
        return ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), user.getUserProfilePhoto());
    }

    public EntityRef<User> getRef() {
        return user.getRef();
    }
}
