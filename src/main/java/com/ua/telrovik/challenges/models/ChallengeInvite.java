package com.ua.telrovik.challenges.models;

import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.user.User;

/**
 * A challenge that the current user was invited to, with the user who made it.
 */
public class ChallengeInvite {

    private final Group group;
    private final User inviter;

    public ChallengeInvite(Group group, User inviter) {
        this.group = group;
        this.inviter = inviter;
    }

    public Group getGroup() {
        return group;
    }

    public User getInviter() {
        return inviter;
    }
}
