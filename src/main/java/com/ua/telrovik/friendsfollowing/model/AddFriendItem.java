package com.ua.telrovik.friendsfollowing.model;

import com.ua.zenvenix.user.User;

/**
 * List row for a friend suggestion that can be added. The add state is stored on the backing
 * SuggestedFriend when there is one, otherwise on this item.
 */
public class AddFriendItem extends FriendItem {

   /**
    * Suggestion backing this item
    */
   private SuggestedFriend suggestion;

   /**
    * Add state used when there is no backing suggestion
    */
   private boolean added;

   /**
    * Constructor for user suggestion
    *
    * @param suggestion {@link SuggestedFriend} object
    */
   public AddFriendItem(SuggestedFriend suggestion) {
      super(suggestion);
      this.suggestion = suggestion;
   }

   public AddFriendItem(User user) {
      super(user);
   }

   /**
    * Constructor from plain values
    * @param name Name of user
    * @param location Location string
    * @param picture Picture URL
    */
   public AddFriendItem(String name, String location, String picture) {
      super(name, location, picture);
   }

   /**
    * Setter for UI state
    * @param isAdded True if added
    */
   public void setAdded(boolean isAdded) {
      // Writes through to the shared suggestion, so any other holder of it sees the change.
      if (this.suggestion != null) {
         this.suggestion.setAdded(isAdded);
      } else {
         this.added = isAdded;
      }
   }

   /**
    * Helper for UI state
    * @return Ui add state
    */
   public boolean isAdded() {
      return this.suggestion != null ? this.suggestion.isAdded() : this.added;
   }

}
