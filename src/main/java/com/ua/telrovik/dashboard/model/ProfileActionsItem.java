package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * The actions header of a page's dashboard: the page and whether the signed-in user follows it.
 */
public class ProfileActionsItem extends HeaderItem {

    public EntityRef<Page> pageRef;
    public FollowingStatus followStatus;

    public ProfileActionsItem(boolean showRightButton) {
        super(showRightButton);
    }

    public void setFollowingStatus(FollowingStatus followStatus) {
        this.followStatus = followStatus;
    }

    public ProfileActionsItem copy() {
        ProfileActionsItem copy = new ProfileActionsItem(showRightButton);
        copyInto(copy);
        copy.pageRef = pageRef;
        copy.followStatus = followStatus;
        return copy;
    }
}
