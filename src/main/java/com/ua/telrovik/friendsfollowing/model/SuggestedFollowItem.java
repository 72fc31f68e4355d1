package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Selectable page suggestion. Unlike FollowItem it is not a list row type, and it carries a
 * mutable selected state.
 */
public class SuggestedFollowItem {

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
    * Selected state
    */
   private boolean selected;

   @Inject
   UserManager mUserManager;

   /**
    * Page object
    */
   private Page page;

   /**
    * Default constructor for page
    * @param page Page object
    * @param selected Initial selected state
    */
   public SuggestedFollowItem(Page page, boolean selected) {
      // Must come before the location line, which reads the injected mUserManager.
      BaseApplication.getInstance().getObjectGraph().inject(this);
      this.page = page;
      this.title = page.getTitle();
      this.location = ProfileUtils.getLocation(mUserManager.getCurrentUser(), page.getLocation());
      this.pictureUrl = ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), page.getProfilePhoto());
      // Selected is the only field that changes after construction. Title, location and picture
      // are fixed when the item is built.
      this.selected = selected;
   }

   public Page getPage() {
      return this.page;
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
    * Getter for the selected state of item
    * @return selected boolean
    */
   public boolean isSelected() {
      return this.selected;
   }

   /**
    * Set the selected state of item
    * @param selected Selected state
    */
   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
