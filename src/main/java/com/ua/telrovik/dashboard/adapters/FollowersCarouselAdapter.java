package com.ua.telrovik.dashboard.adapters;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.ProfileFriendListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who follow a page, paged by the page's follows.
 */
public class FollowersCarouselAdapter extends ProfileCarouselAdapter<PageFollow> {

    public FollowersCarouselAdapter(Context context, PaginationListener<PageFollow> paginationListener) {
        super(context, paginationListener);
    }

    public void addPage(List<User> items, EntityList<PageFollow> page) {
        List<ProfileFriendListItem> rows = new ArrayList<ProfileFriendListItem>();
        for (User item : items) {
            rows.add(new ProfileFriendListItem(item, 0));
        }
        addRows(rows, page);
    }
}
