package com.ua.telrovik.challenges.events;

import com.ua.telrovik.challenges.items.ChallengeListItem;

/**
 * A person taken off the invited tab by "clear all"; the other tabs show the row as not invited.
 */
public class RemoveInvitedEvent {

    private final ChallengeListItem item;

    public RemoveInvitedEvent(ChallengeListItem item) {
        this.item = item;
    }

    public ChallengeListItem getItem() {
        return item;
    }
}
