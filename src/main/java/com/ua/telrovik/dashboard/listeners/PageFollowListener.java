package com.ua.telrovik.dashboard.listeners;

/**
 * Told whether the current user follows a page (ProfileUtils.followPage, checkIsFollowing).
 */
public interface PageFollowListener {

    void onFollowing();

    void onNotFollowing();

    void onError();
}
