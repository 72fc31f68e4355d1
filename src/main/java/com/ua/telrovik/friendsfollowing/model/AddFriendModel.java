package com.ua.telrovik.friendsfollowing.model;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A people-search row: the user's name, place as subtitle, and picture.
 */
public class AddFriendModel {

    private final SuggestedFriend friend;

    public AddFriendModel(SuggestedFriend friend) {
        this.friend = friend;
    }

    public String getName() {
        return friend.getName();
    }

    public String getSubtitle() {
        return friend.getLocation();
    }

    public String getImageUrl() {
        return friend.getImageUrl();
    }

    public EntityRef<User> getUserRef() {
        return friend.getUserRef();
    }

    public boolean isAddable() {
        return friend.canAddFriend();
    }

    public void setAddable(boolean addable) {
        friend.setCanAddFriend(addable);
    }
}
