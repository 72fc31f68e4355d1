package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.ChallengeJoinClickedEvent;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;

/**
 * The invite's join button asks the feed to join the challenge.
 */
class JoinClickListener implements View.OnClickListener {

    private final FeedChallengeInviteView inviteView;
    private final ChallengeInviteFeedItem item;

    JoinClickListener(FeedChallengeInviteView inviteView, ChallengeInviteFeedItem item) {
        this.inviteView = inviteView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        inviteView.mEventBus.post(new ChallengeJoinClickedEvent(item.getStory(), item));
    }
}
