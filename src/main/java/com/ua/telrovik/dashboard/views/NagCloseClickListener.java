package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.model.NagFeedItem;

/**
 * Closes the nag card.
 */
class NagCloseClickListener implements View.OnClickListener {

    private final FeedNagView nagView;

    NagCloseClickListener(FeedNagView nagView) {
        this.nagView = nagView;
    }

    @Override
    public void onClick(View v) {
        nagView.mEventBus.post(new NagClickedEvent(NagFeedItem.NagType.NAG_NONE));
    }
}
