/*
 * Feed item for a story whose object is a user. The constructor copies the user ref and title,
 * decides the friendship status and looks up a large profile-photo URL. Both injected fields are
 * read inside the constructor, so they must already be filled when it runs. Friendship status is
 * the only field that a setter can change afterwards.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.FriendingFeedListItem;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryUserObject;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import javax.inject.Inject;

/**
 * Subclass of base feed item that allows for additional information about a user to be included.
 */
public class FriendingFeedItem extends BaseFeedItem {

    private EntityRef<User> userRef;
    private String title;
    private String profilePhotoUrl;
    private boolean currentUser;
    private FriendshipStatus friendshipStatus;

    /* Dependencies */
    @Inject Ua mUaSdk;
    @Inject UserProfilePhotoManager mUserProfilePhotoManager;

    public FriendingFeedItem(ActivityStory story) {
        super(story);
        // Throws ClassCastException unless the story's object is a user object.
        ActivityStoryUserObject userObject = (ActivityStoryUserObject) story.getObject();

        userRef = userObject.getUserRef();
        title = userObject.getTitle();

        // The current user always gets status NONE. currentUser keeps its default false for
        // everyone else.
        if (mUaSdk.isCurrentUserId(userObject.getId())) {
            currentUser = true;

            friendshipStatus = FriendshipStatus.NONE;
        } else {
            // otherwise, use the status from userObject
            friendshipStatus = userObject.getFriendshipStatus();
        }

        try {
            // The photo is looked up by the object's id turned into a user ref. If UaException is
            // thrown, profilePhotoUrl stays null and only an error is logged.
            profilePhotoUrl = mUserProfilePhotoManager.fetchCurrentProfilePhoto(EntityRefUtils.toUserRef(userObject.getId()))
                    .getLargeImageURL();
        } catch (UaException exception) {
            UaLog.error("Error constructing custom image url in FriendingFeedItem");
        }
    }

    // ********************************************************************************************
    // GETTERS
    // ********************************************************************************************

    public EntityRef<User> getUserRef() {
        return userRef;
    }

    public String getTitle() {
        return title;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    // ********************************************************************************************
    // OVERRIDDEN METHODS
    // ********************************************************************************************

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new FriendingFeedListItem(this);
    }

    // ********************************************************************************************
    // SETTERS
    // ********************************************************************************************

    public void setFriendshipStatus(FriendshipStatus friendshipStatus) {
        // Lets the status change after construction, for example after a friend request.
        // getFriendshipStatus then returns the new value.
        this.friendshipStatus = friendshipStatus;
    }
}
