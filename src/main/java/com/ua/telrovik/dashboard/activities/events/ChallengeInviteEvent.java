package com.ua.telrovik.dashboard.activities.events;

import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Posted by the challenge invite row; the feed receives it as a ChallengeInviteClickedEvent.
 */
public class ChallengeInviteEvent extends ChallengeInviteClickedEvent {

    public ChallengeInviteEvent(ActivityStory activityStory, ChallengeInviteFeedItem challenge) {
        super(activityStory, challenge);
    }
}
