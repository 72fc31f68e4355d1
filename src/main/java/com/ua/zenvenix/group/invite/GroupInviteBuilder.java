package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

/**
 * Builds a batch of invitations, of users and of email addresses.
 */
public class GroupInviteBuilder {

    private final GroupInviteImpl batch = new GroupInviteImpl();

    private GroupInviteImpl add(EntityRef<Group> groupRef) {
        if (batch.invites == null) {
            batch.invites = new ArrayList<>();
        }
        GroupInviteImpl invite = new GroupInviteImpl();
        invite.setLink("group", new Link(groupRef.getHref(), groupRef.getId()));
        batch.invites.add(invite);
        return invite;
    }

    public GroupInviteBuilder addGroupInvite(EntityRef<User> userRef, EntityRef<Group> groupRef) {
        add(groupRef).setLink("user", new Link(userRef.getHref(), userRef.getId()));
        return this;
    }

    public GroupInviteBuilder addGroupInvite(String email, EntityRef<Group> groupRef) {
        add(groupRef).email = email;
        return this;
    }

    public GroupInvite build() {
        return batch;
    }
}
