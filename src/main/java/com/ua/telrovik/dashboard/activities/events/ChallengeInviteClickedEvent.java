package com.ua.telrovik.dashboard.activities.events;

import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.group.Group;

/**
 * A challenge invite in the feed was tapped.
 */
public class ChallengeInviteClickedEvent {

    private final ActivityStory activityStory;
    private final ChallengeInviteFeedItem challenge;

    public ChallengeInviteClickedEvent(ActivityStory activityStory, ChallengeInviteFeedItem challenge) {
        this.activityStory = activityStory;
        this.challenge = challenge;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }

    public ChallengeInviteFeedItem getChallenge() {
        return challenge;
    }

    public EntityRef<Group> getGroupRef() {
        return challenge.getGroupRef();
    }
}
