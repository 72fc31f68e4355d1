package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

/**
 * A tap on an invite's member count opens the invite, as a tap on the card does.
 */
class InvitedClickListener implements View.OnClickListener {

    private final ChallengeInviteFeedListItem listItem;

    InvitedClickListener(ChallengeInviteFeedListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        listItem.postItemEvent(listItem.getItem(), false);
    }
}
