package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;
import com.ua.telrovik.friendsfollowing.model.FollowHeaderItem;

/**
 * The header for the friend list.
 */
public class FriendHeaderListItem extends FriendFollowHeaderListItem {

    /**
     * Constructor.
     *
     * @param headerItem the header item.
     */
    public FriendHeaderListItem(FollowHeaderItem headerItem) {
        super(headerItem);
    }

    /**
     * The view type is the enum ordinal from FriendListAdapter, so reordering FriendItemKind
     * changes it.
     */
    @Override
    public int getViewType() {
        return FriendListAdapter.FriendItemKind.HEADER.ordinal();
    }
}
