package com.ua.telrovik.dashboard.fragments;

/**
 * Hears how far a dashboard's feed has scrolled.
 */
public interface FeedScrollListener {

    void onFeedScrolled(int scrollY);
}
