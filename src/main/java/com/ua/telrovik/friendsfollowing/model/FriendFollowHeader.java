package com.ua.telrovik.friendsfollowing.model;

/**
 * A section title in the friends and following lists.
 */
public class FriendFollowHeader {

    private final String title;

    public FriendFollowHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
