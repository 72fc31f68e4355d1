package com.ua.telrovik.dashboard.adapters;

/**
 * The kinds of row a feed list shows; a row's view type is its kind's ordinal.
 */
public enum FeedType {
    MEDIA_FEED,
    STATUS_FEED,
    REPOST_FEED,
    FRIENDING_FEED,
    SUGGESTED_FRIENDS_FEED,
    FEATURED_FEED,
    NAG_FEED,
    NAG_CHALLENGE_FEED,
    CHALLENGE_INVITE,
    CHALLENGE_UPDATE,
    CHALLENGE_ENDED
}
