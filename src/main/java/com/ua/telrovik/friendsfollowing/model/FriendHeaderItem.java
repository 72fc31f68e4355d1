package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;

/**
 * Section header row in the friend list. It carries only a title and always reports HEADER.
 */
public class FriendHeaderItem extends BaseFriendItem {

   /**
    * Header title
    */
   private String title;

   /**
    * Constructor for header item
    * @param title Name of grouping of sections
    */
   public FriendHeaderItem(String title) {
      this.title = title;
   }

   /**
    * Getter for Item title
    * @return Header item title
    */
   public String getTitle() {
      return this.title;
   }

   @Override
   public FriendListAdapter.FriendItemKind getFriendType() {
      return FriendListAdapter.FriendItemKind.HEADER;
   }

}
