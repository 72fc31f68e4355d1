package com.ua.telrovik.dashboard.listeners;

/**
 * Told whether a friend request was sent (ProfileUtils.addNewFriend).
 */
public interface FriendRequestListener {

    void onRequestSent();

    void onRequestFailed();
}
