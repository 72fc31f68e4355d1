package com.ua.telrovik.dashboard.adapters;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.ProfilePageListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a user follows, paged by the user's page follows.
 */
public class FollowingCarouselAdapter extends ProfileCarouselAdapter<PageFollow> {

    public FollowingCarouselAdapter(Context context, PaginationListener<PageFollow> paginationListener) {
        super(context, paginationListener);
    }

    public void addPage(List<Page> items, EntityList<PageFollow> page) {
        List<ProfilePageListItem> rows = new ArrayList<ProfilePageListItem>();
        for (Page item : items) {
            rows.add(new ProfilePageListItem(item, 0));
        }
        addRows(rows, page);
    }
}
