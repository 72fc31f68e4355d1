/*
 * Stands in for the current user as the actor of a locally built story. The constructor injects
 * the SDK from the application graph and then fetches the current user. Id, title and profile
 * photo come from that user. When the fetch failed they fall back to null or an empty title. Every
 * other field returns a fixed null.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Actor for a locally built activity story, standing in for the current user.
 */
public class FakeActivityStoryUserActor implements ActivityStoryUserActor {

    /* Member Variables */
    private User user;

    /* Dependencies */
    @Inject Ua mUaSdk; /* The UaSDK */

    public FakeActivityStoryUserActor() {
        // Injection has to run first because mUaSdk is read on the next statement.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        try {
            // If the fetch throws UaException, user stays null and each user-backed getter below
            // uses its fallback.
            user = mUaSdk.getUserManager().fetchUser(mUaSdk.getUserManager().getCurrentUserRef());
        } catch(UaException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return (user != null) ? user.getId() : null;
    }

    @Override
    public ActivityStoryActor.Type getType() {
        return ActivityStoryActor.Type.USER;
    }

    @Override
    public String getFirstName() {
        return null;
    }

    @Override
    public String getLastName() {
        return null;
    }

    @Override
    public String getTitle() {
        // Falls back to an empty string rather than null, so text built from the title still gets
        // a string.
        return (user != null) ? user.getDisplayName() : "";
    }

    @Override
    public Gender getGender() {
        return null;
    }

    @Override
    public Boolean isMvp() {
        return null;
    }

    @Override
    public EntityRef<User> getUserRef() {
        return null;
    }

    @Override
    public ImageUrl getProfilePhoto() {
        return (user != null) ? user.getUserProfilePhoto() : null;
    }

    @Override
    public FriendshipStatus getFriendshipStatus() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
