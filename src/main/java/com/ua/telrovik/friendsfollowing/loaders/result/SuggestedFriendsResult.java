package com.ua.telrovik.friendsfollowing.loaders.result;

import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.zenvenix.EntityList;

import java.util.List;

/**
 * One page of suggested friends, with the list that it came from for paging on.
 */
public class SuggestedFriendsResult<T> {

    public final List<SuggestedFriend> items;
    private final EntityList<T> list;

    public SuggestedFriendsResult(List<SuggestedFriend> items, EntityList<T> list) {
        this.items = items;
        this.list = list;
    }

    public List<SuggestedFriend> getItems() {
        return items;
    }

    public EntityList<T> getList() {
        return list;
    }
}
