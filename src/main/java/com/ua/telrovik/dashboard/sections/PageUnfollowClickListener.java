package com.ua.telrovik.dashboard.sections;

import android.app.Activity;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UnfollowListener;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;

/**
 * The Following button on a page's header: asks first, then unfollows the page.
 */
class PageUnfollowClickListener implements View.OnClickListener {

    private final PageProfileActionsHeaderSection section;
    private final Button button;

    PageUnfollowClickListener(PageProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        UnfollowListener unfollow = new UnfollowListener(section.mUaSdk, section.getItem().pageRef, section.mEventBus);
        ConfirmDialog.createDialog((Activity) section.mContext, unfollow).show();
    }
}
