package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * The users a followers load fetched and, when they came from a page's follows, that follow list
 * (null when the users were fetched by ref).
 */
public class FollowersPagesResponse {

    public final List<User> items;
    public final EntityList<PageFollow> pagination;

    public FollowersPagesResponse(List<User> users, EntityList<PageFollow> pageFollows) {
        this.items = users;
        this.pagination = pageFollows;
    }

    public FollowersPagesResponse(List<User> users) {
        this(users, null);
    }
}
