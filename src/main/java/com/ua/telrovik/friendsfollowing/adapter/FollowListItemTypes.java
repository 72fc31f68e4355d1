package com.ua.telrovik.friendsfollowing.adapter;

/**
 * Row kinds of the following list models.
 */
public final class FollowListItemTypes {

    public enum FollowItemKind {
        HEADER, FOLLOW
    }

    private FollowListItemTypes() {
    }
}
