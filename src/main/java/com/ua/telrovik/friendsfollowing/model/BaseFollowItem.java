package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.friendsfollowing.adapter.FollowListItemTypes;

/**
 * Root of follow list rows. Each subclass reports its row kind through getFollowType.
 */
public abstract class BaseFollowItem {
   /**
    * Type of this list item
    * @return item type
    */
   public abstract FollowListItemTypes.FollowItemKind getFollowType();
}
