package com.ua.telrovik.challenges.loaders.results;

import com.ua.telrovik.challenges.models.ChallengeInvite;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;

import java.util.ArrayList;

/**
 * The open challenge invites, with the group list that they came from.
 */
public class ChallengeInviteResult {

    public final ArrayList<ChallengeInvite> invites;
    public final EntityList<Group> groups;

    public ChallengeInviteResult(ArrayList<ChallengeInvite> invites, EntityList<Group> groups) {
        this.invites = invites;
        this.groups = groups;
    }
}
