package com.ua.telrovik.friendsfollowing.model;

import android.net.Uri;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A user suggested as a friend: name, picture, place, mutual friend count and whether a request
 * can still be sent.
 */
public class SuggestedFriend {

    private final EntityRef<User> userRef;
    private final String imageUrl;
    private final String name;
    private final String location;
    private boolean canAddFriend;
    private final int mutualFriendCount;
    private boolean added;

    public SuggestedFriend(EntityRef<User> userRef, String imageUrl, String name, String location,
            boolean canAddFriend, int mutualFriendCount) {
        this.userRef = userRef;
        this.imageUrl = imageUrl;
        this.name = name;
        this.location = location;
        this.canAddFriend = canAddFriend;
        this.mutualFriendCount = mutualFriendCount;
    }

    public SuggestedFriend(EntityRef<User> userRef, Uri imageUri, String name, String location,
            boolean canAddFriend, int mutualFriendCount) {
        this(userRef, imageUri == null ? null : imageUri.toString(), name, location, canAddFriend,
                mutualFriendCount);
    }

    public EntityRef<User> getUserRef() {
        return userRef;
    }

    public EntityRef<User> getRef() {
        return userRef;
    }

    public EntityRef<User> getUser() {
        return userRef;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPictureUrl() {
        return imageUrl;
    }

    public String getProfileImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public int getMutualFriendCount() {
        return mutualFriendCount;
    }

    public boolean canAddFriend() {
        return canAddFriend;
    }

    public boolean isAddable() {
        return canAddFriend;
    }

    public void setCanAddFriend(boolean canAddFriend) {
        this.canAddFriend = canAddFriend;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
