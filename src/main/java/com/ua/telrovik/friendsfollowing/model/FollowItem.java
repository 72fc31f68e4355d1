package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.adapter.FollowListItemTypes;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Follow list row built from a Page. Display strings are resolved once in the constructor, not on
 * each read.
 */
public class FollowItem extends BaseFollowItem {

   /**
    * Page name
    */
   private String title;

   /**
    * Page location
    */
   private String location;

   /**
    * Profile photo URL
    */
   private String pictureUrl;

   /**
    * Page object
    */
   private Page page;

   @Inject
   UserManager mUserManager;

   /**
    * Default constructor for page
    * @param page Page object
    */
   public FollowItem(Page page) {
      // Injection must run first. mUserManager stays null until then, and the location line below
      // reads it.
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.title = page.getTitle();
      // Location is formatted relative to the current user.
      this.location = ProfileUtils.getLocation(mUserManager.getCurrentUser(), page.getLocation());
      this.page = page;
      this.pictureUrl = ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), page.getProfilePhoto());
   }

   /**
    * Constructor from plain values
    * @param name User name
    * @param location User location
    * @param picture Profile picture URL
    */
   public FollowItem(String name, String location, String picture) {
      // This path never sets page, so getPage returns null for items built from plain values.
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.title = name;
      this.location = location;
      this.pictureUrl = picture;
   }

   /**
    * Getter for page title (public figure name or group name)
    * @return {@link String} page title
    */
   public String getTitle() {
      return this.title;
   }

   /**
    * Getter for location string
    * @return {@link String} location
    */
   public String getLocation() {
      return this.location;
   }

   /**
    * Getter for profile photo URL
    * @return URL as {@link String}
    */
   public String getPictureUrl() {
      return this.pictureUrl;
   }

   /**
    * Helps determine if Page is a group or public figure
    * @return True if is public figure
    */
   public boolean isPublicFigure() {
      // Any page type other than PUBLIC_FIGURE counts as not a public figure.
      return page.getPageType() == PageTypeEnum.PUBLIC_FIGURE;
   }

   public Page getPage() {
      return page;
   }

   @Override
   public FollowListItemTypes.FollowItemKind getFollowType() {
      return FollowListItemTypes.FollowItemKind.FOLLOW;
   }

}
