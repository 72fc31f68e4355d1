/*
 * Wraps a Page for an onboarding list and adds a selection flag and a location text worked out
 * against the current user. The other getters read straight from the page.
 */
package com.ua.telrovik.onboarding.items;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class OnboardingAthleteItem {

    private Page page;
    private boolean selected;

    @Inject
    UserManager mUserManager;

    public OnboardingAthleteItem(Page page) {
        // Injection happens in the constructor, so the application's object graph must exist
        // before any item is created.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.page = page;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPageId() {
        return this.page.getRef().getId();
    }

    public ImageUrl getPhotoUrl() {
        return this.page.getProfilePhoto();
    }

    public String getLocationText() {
        // Combines the current user with the page's location; the result depends on the current
        // user at the time of the call, not when the item was built.
        return ProfileUtils.getLocation(this.mUserManager.getCurrentUser(), this.page.getLocation());
    }

    public String getTitle() {
        return this.page.getTitle();
    }

    public EntityRef<Page> getPageRef() {
        return this.page.getRef();
    }
}
