package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.listeners.PageFollowListener;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.ProfileUtils;

/**
 * The Follow button on a page's header: follows the page and tells the dashboard what the server
 * now holds.
 */
class PageFollowClickListener implements View.OnClickListener, PageFollowListener {

    private final PageProfileActionsHeaderSection section;
    private final Button button;

    PageFollowClickListener(PageProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        ProfileUtils.followPage(section.mUaSdk, section.getItem().pageRef, this);
    }

    @Override
    public void onFollowing() {
        button.setEnabled(true);
        section.mEventBus.post(new PageFollowChangedEvent(true));
    }

    @Override
    public void onNotFollowing() {
        button.setEnabled(true);
        section.mEventBus.post(new PageFollowChangedEvent(false));
    }

    @Override
    public void onError() {
        button.setEnabled(true);
    }
}
