package com.ua.telrovik.dashboard.activities;

import android.content.DialogInterface;

import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * The unfollow question, on a page's dashboard or about screen: once confirmed, the current user's
 * follow of the page is looked up and deleted. The about screen's menu then offers to follow
 * again; a dashboard (its menu or its header) is told through the event bus.
 */
public class UnfollowListener implements DialogInterface.OnClickListener, FetchCallback<EntityList<PageFollow>>,
        DeleteCallback<EntityRef<PageFollow>> {

    private final AboutActivity aboutActivity;
    private final EventBus eventBus;
    private final Ua ua;
    private final EntityRef<Page> pageRef;

    UnfollowListener(AboutActivity activity) {
        this.aboutActivity = activity;
        this.eventBus = null;
        this.ua = activity.mUaSdk;
        this.pageRef = activity.pageRef;
    }

    UnfollowListener(PageDashboardModalActivity activity) {
        this(activity.mUaSdk, activity.page.getRef(), activity.mEventBus);
    }

    public UnfollowListener(Ua ua, EntityRef<Page> pageRef, EventBus eventBus) {
        this.aboutActivity = null;
        this.eventBus = eventBus;
        this.ua = ua;
        this.pageRef = pageRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ua.getPageManager().fetchIsFollowingPage(ua.getUserManager().getCurrentUserRef(), pageRef, this);
    }

    @Override
    public void onFetched(EntityList<PageFollow> follows, UaException exception) {
        if (exception != null) {
            return;
        }
        if (follows.getSize() == 0) {
            onUnfollowed();
        } else {
            ua.getPageManager().deletePageFollow(follows.get(0).getRef(), this);
        }
    }

    @Override
    public void onDeleted(EntityRef<PageFollow> ref, UaException exception) {
        if (exception == null) {
            onUnfollowed();
        }
    }

    private void onUnfollowed() {
        if (aboutActivity != null) {
            aboutActivity.mode = DashboardEventHandler.FOLLOW;
            aboutActivity.invalidateOptionsMenu();
        } else {
            eventBus.post(new PageFollowChangedEvent(false));
        }
    }
}
