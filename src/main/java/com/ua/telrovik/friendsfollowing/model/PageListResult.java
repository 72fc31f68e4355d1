package com.ua.telrovik.friendsfollowing.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.page.Page;

/**
 * A followed page row: its title, headline as description, and picture.
 */
public class PageListResult {

    private final Page page;

    public PageListResult(Page page) {
        this.page = page;
    }

    public String getName() {
        return page.getTitle();
    }

    public String getDescription() {
        return page.getDescription();
    }

    public String getImageUrl() {
        return ProfileUtils.getPictureUrl(BaseApplication.getInstance().getApplicationContext(), page.getProfilePhoto());
    }

    public Page getPage() {
        return page;
    }
}
