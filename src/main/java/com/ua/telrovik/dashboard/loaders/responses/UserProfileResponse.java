package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

/**
 * What a profile load fetched: the user and/or the page, the signed-in user's relation to them and
 * their follower and following counts (0 when not fetched).
 */
public class UserProfileResponse {

    public User user;
    public Page page;
    public FriendshipStatus friendshipStatus;
    public boolean following;
    public boolean isPrivate;

    private int followerCount;
    private int followingCount;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }
}
