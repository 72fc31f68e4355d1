package com.ua.telrovik.dashboard.activities.events;

import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The join button of a challenge invite in the feed was tapped.
 */
public class ChallengeJoinClickedEvent extends ChallengeInviteClickedEvent {

    public ChallengeJoinClickedEvent(ActivityStory activityStory, ChallengeInviteFeedItem challenge) {
        super(activityStory, challenge);
    }
}
