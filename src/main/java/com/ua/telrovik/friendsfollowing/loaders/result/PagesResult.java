package com.ua.telrovik.friendsfollowing.loaders.result;

import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.Page;

import java.util.List;

/**
 * One page of suggested pages to follow, with the list that it came from for paging on.
 */
public class PagesResult {

    public final List<FollowSuggestion> items;
    private final EntityList<Page> list;

    public PagesResult(List<FollowSuggestion> items, EntityList<Page> list) {
        this.items = items;
        this.list = list;
    }

    public List<FollowSuggestion> getItems() {
        return items;
    }

    public EntityList<Page> getList() {
        return list;
    }
}
