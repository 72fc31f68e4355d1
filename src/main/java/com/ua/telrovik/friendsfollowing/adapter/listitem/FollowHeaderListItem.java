package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.friendsfollowing.adapter.FollowListItemTypes;
import com.ua.telrovik.friendsfollowing.model.FollowHeaderItem;

/**
 * The header for the follow list.
 */
public class FollowHeaderListItem extends FriendFollowHeaderListItem {

    /**
     * Constructor.
     *
     * @param headerItem the header item.
     */
    public FollowHeaderListItem(FollowHeaderItem headerItem) {
        // The header text and layout come from the shared superclass; this subclass only picks the
        // follow list's view type.
        super(headerItem);
    }

    /**
     * The view type is the enum ordinal, so reordering FollowItemKind changes the value the
     * adapter sees.
     */
    @Override
    public int getViewType() {
        return FollowListItemTypes.FollowItemKind.HEADER.ordinal();
    }
}
