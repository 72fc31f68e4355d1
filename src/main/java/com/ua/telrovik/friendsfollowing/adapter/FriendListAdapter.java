package com.ua.telrovik.friendsfollowing.adapter;

/**
 * Row kinds of the friend list models.
 */
public final class FriendListAdapter {

    public enum FriendItemKind {
        HEADER, FRIEND, PENDING, SUGGESTED_FRIENDS
    }

    private FriendListAdapter() {
    }
}
