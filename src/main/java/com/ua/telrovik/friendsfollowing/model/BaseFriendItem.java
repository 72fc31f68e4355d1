package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;

/**
 * Root of friend list rows. Each subclass reports its kind, such as HEADER, FRIEND or PENDING.
 */
public abstract class BaseFriendItem {
   /**
    * Type of this list item
    * @return item type
    */
   public abstract FriendListAdapter.FriendItemKind getFriendType();
}
