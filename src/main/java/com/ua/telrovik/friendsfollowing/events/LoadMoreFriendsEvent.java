package com.ua.telrovik.friendsfollowing.events;

/**
 * The suggested friends row was scrolled to its end: the next page is wanted.
 */
public class LoadMoreFriendsEvent {
}
