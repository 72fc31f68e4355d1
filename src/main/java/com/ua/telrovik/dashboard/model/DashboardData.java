package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

/**
 * What a page's dashboard shows: the page, and the user who owns it when it is a person's page
 * (null otherwise).
 */
public class DashboardData {

    private final Page page;
    private final User user;

    public DashboardData(Page page, User user) {
        this.page = page;
        this.user = user;
    }

    public Page getPage() {
        return page;
    }

    public User getUser() {
        return user;
    }

    /**
     * The page the dashboard is about.
     */
    public Page getEntity() {
        return page;
    }
}
