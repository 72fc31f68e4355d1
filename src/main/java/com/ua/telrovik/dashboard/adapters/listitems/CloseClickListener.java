package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.NagFeedItem;

/**
 * Closes the suggested-challenge nag.
 */
class CloseClickListener implements View.OnClickListener {

    private final ChallengeNagFeedListItem listItem;

    CloseClickListener(ChallengeNagFeedListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        listItem.mEventBus.post(new NagClickedEvent(NagFeedItem.NagType.NAG_CHALLENGE));
    }
}
