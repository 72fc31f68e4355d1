package com.ua.telrovik.dashboard.model;

/**
 * The feed header of a dashboard: its title, whether it switches between several feeds, and the
 * top margin it was last laid out with.
 */
public class FeedHeaderItem {

    private final String title;
    public final boolean multipleFeeds;
    public int topMargin;

    public FeedHeaderItem(String title, boolean multipleFeeds) {
        this.title = title;
        this.multipleFeeds = multipleFeeds;
    }

    public String getTitle() {
        return title;
    }
}
