package com.ua.telrovik.dashboard.adapters;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.ProfileFriendListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's friends, a page of the friends list at a time.
 */
public class FriendsCarouselAdapter extends ProfileCarouselAdapter<User> {

    public FriendsCarouselAdapter(Context context, PaginationListener<User> paginationListener) {
        super(context, paginationListener);
    }

    public void addPage(EntityList<User> page) {
        List<ProfileFriendListItem> rows = new ArrayList<ProfileFriendListItem>();
        for (User user : page.getAll()) {
            rows.add(new ProfileFriendListItem(user, 0));
        }
        addRows(rows, page);
    }
}
