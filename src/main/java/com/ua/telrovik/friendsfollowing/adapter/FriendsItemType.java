package com.ua.telrovik.friendsfollowing.adapter;

/**
 * Row kinds of the friends and following lists.
 */
public enum FriendsItemType {
    HEADER, FRIEND, PENDING, FOLLOW, SUGGESTED_FOLLOWS
}
