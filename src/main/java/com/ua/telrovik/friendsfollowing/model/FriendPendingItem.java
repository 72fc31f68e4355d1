package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * Pending request row. It shows a username instead of a location and keeps the user ref so callers
 * can identify the user.
 */
public class FriendPendingItem extends BaseFriendItem {

   /**
    * Full name as string
    */
   private String name;

   /**
    * Username
    */
   private String username;

   /**
    * Picture URL
    */
   private String pictureUrl;

   private EntityRef<User> ref;

   public FriendPendingItem(User user) {
      // There is no injection step here. This class has no injected fields, so the constructor
      // only copies values from the User.
      this.name = ProfileUtils.getNameFromUser(user);
      this.username = user.getUsername();
      this.ref = user.getRef();
      this.pictureUrl = ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), user.getUserProfilePhoto());
   }

   /**
    * Getter for name
    * @return String with full name
    */
   public String getName() {
      return this.name;
   }

   /**
    * Getter for username
    * @return Username
    */
   public String getUsername() {
      return this.username;
   }

   /**
    * Getter for person's profile picture URL
    * @return Picture URL
    */
   public String getPictureUrl() {
      return this.pictureUrl;
   }

   /**
    * Returns user ref id
    * @return ref
    */
   public EntityRef<User> getRef() {
      return this.ref;
   }

   @Override
   public FriendListAdapter.FriendItemKind getFriendType() {
      return FriendListAdapter.FriendItemKind.PENDING;
   }
}
