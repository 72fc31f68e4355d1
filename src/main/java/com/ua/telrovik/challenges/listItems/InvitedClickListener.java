package com.ua.telrovik.challenges.listItems;

import android.view.View;

import com.ua.telrovik.challenges.models.ChallengeInvite;

/**
 * Hands the tapped row to the list's subscriber, which opens the challenge.
 */
class InvitedClickListener implements View.OnClickListener {

    private final InvitedListItem item;

    InvitedClickListener(InvitedListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.mEventBus.post(new ChallengeInvite(item.getGroup(), item.user));
    }
}
