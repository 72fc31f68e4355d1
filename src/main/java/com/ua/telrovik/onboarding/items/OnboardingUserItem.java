/*
 * Wraps a User for an onboarding list and adds a selection flag. The photo and reference come from
 * the user, ProfileUtils formats the name, and the location text is worked out against the current
 * user.
 */
package com.ua.telrovik.onboarding.items;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class OnboardingUserItem {

    @Inject
    UserManager mUserManager;

    private User user;
    private boolean selected;

    public OnboardingUserItem(User user) {
        // Injection happens in the constructor, so the application's object graph must be ready
        // before any item is built.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.user = user;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ImageUrl getPhotoUrl() {
        return getUser().getUserProfilePhoto();
    }


    public String getLocationText() {
        return ProfileUtils.getLocation(mUserManager.getCurrentUser(), getUser().getLocation());
    }

    public String getName() {
        return ProfileUtils.getNameFromUser(getUser());
    }

    public EntityRef<User> getRef() {
        return getUser().getRef();
    }

    public User getUser() {
        return user;
    }

    public int getMutualFriendsCount() {
        // The cast requires the wrapped user to be a UserImpl. A null mutual friend count comes
        // back as 0, and a non-null one is unboxed and returned.
        return ((UserImpl)user).getMutualFriendsCount() == null ? 0 : ((UserImpl)user).getMutualFriendsCount();
    }
}
