package com.ua.telrovik.dashboard.adapters;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.ProfilePageListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.association.PageAssociation;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages associated with a page (an athlete's teams, a brand's athletes), paged by the associations.
 */
public class AthleteCarouselAdapter extends ProfileCarouselAdapter<PageAssociation> {

    public AthleteCarouselAdapter(Context context, PaginationListener<PageAssociation> paginationListener) {
        super(context, paginationListener);
    }

    public void addPage(List<Page> items, EntityList<PageAssociation> page) {
        List<ProfilePageListItem> rows = new ArrayList<ProfilePageListItem>();
        for (Page item : items) {
            rows.add(new ProfilePageListItem(item, 0));
        }
        addRows(rows, page);
    }
}
