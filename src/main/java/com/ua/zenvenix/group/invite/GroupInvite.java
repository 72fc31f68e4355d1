package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.user.User;

/**
 * An invitation to a group, of a user or of an email address. A new batch of invitations is
 * sent as one invite whose entries are the single invitations.
 */
public interface GroupInvite extends Entity<EntityRef<GroupInvite>> {

    EntityRef<Group> getGroupRef();

    EntityRef<User> getUserRef();

    EntityRef<User> getInviterRef();

    String getEmail();
}
