package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Friend list row. The location field holds a place, a mutual friends summary, or both joined.
 */
public class FriendItem extends BaseFriendItem {

   /**
    * Full name as string
    */
   private String name;

   /**
    * Location or mutual friends text
    */
   private String location;

   /**
    * Picture URL
    */
   private String pictureUrl;

   private EntityRef<User> ref;

   @Inject
   UserManager mUserManager;

   public FriendItem(SuggestedFriend suggestion) {
      // Injection runs first here as well, so every construction path leaves mUserManager set.
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.name = suggestion.getName();
      StringBuilder str = new StringBuilder();
      // A zero count adds no mutual friends text. For a positive count the plural form is picked
      // by the count.
      if (suggestion.getMutualFriendCount() > 0) {
         str.append(BaseApplication.getInstance().getResources().getQuantityString(R.plurals.friend_follows_mutual_friends_plurals, suggestion.getMutualFriendCount(), suggestion.getMutualFriendCount()));
      }
      // The comma appears only when both parts are present. For example, count 3 and location
      // "Boston" give the plural text followed by ", Boston".
      if ((!str.toString().isEmpty()) && (!StringUtils.isEmpty(suggestion.getLocation()))) {
         str.append(", ");
      }
      // The location is appended when present, so with no mutual friends it is the whole text.
      if (!StringUtils.isEmpty(suggestion.getLocation())) {
         str.append(suggestion.getLocation());
      }
      this.location = str.toString();
      this.pictureUrl = suggestion.getPictureUrl();
      this.ref = suggestion.getRef();
   }

   /**
    * Constructor for friend from user object
    * @param user
    */
   public FriendItem(User user) {
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.name = ProfileUtils.getNameFromUser(user);
      // Needs the injected mUserManager, which is why injection precedes this line.
      this.location = ProfileUtils.getLocation(mUserManager.getCurrentUser(), user.getLocation());
      this.pictureUrl = ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), user.getUserProfilePhoto());
      this.ref = user.getRef();
   }

   /**
    * Constructor from plain values
    * @param name Name of user
    * @param location Location string
    * @param picture Picture URL
    */
   public FriendItem(String name, String location, String picture) {
      // Items built from plain values keep a null ref.
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.name = name;
      this.location = location;
      this.pictureUrl = picture;
   }

   /**
    * Getter for name
    * @return String with full name
    */
   public String getName() {
      return this.name;
   }

   /**
    * Location or mutual friend string
    * @return Location or mutual friend string
    */
   public String getLocation() {
      return this.location;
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
      return FriendListAdapter.FriendItemKind.FRIEND;
   }
}
