package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.page.Page;

/**
 * A page suggested to follow; addable while the user does not follow it yet.
 */
public class FollowSuggestion {

    private final Page page;
    private boolean addable;

    public FollowSuggestion(Page page, boolean addable) {
        this.page = page;
        this.addable = addable;
    }

    /**
     * The suggested page (the follow request is made for it).
     */
    public Page getUser() {
        return page;
    }

    public String getName() {
        return page.getTitle();
    }

    public String getLocation() {
        return page.getDescription();
    }

    public String getImageUrl() {
        return ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), page.getProfilePhoto());
    }

    public boolean isAddable() {
        return addable;
    }

    public void setAddable(boolean addable) {
        this.addable = addable;
    }
}
