package com.ua.zenvenix.group;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.objective.GroupObjective;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.user.User;

/**
 * A group of users working to one objective: a challenge.
 */
public interface Group extends Entity<EntityRef<Group>> {

    String getId();

    String getName();

    String getDescription();

    boolean isInvitationRequired();

    Integer getMemberCount();

    GroupObjective getGroupObjective();

    EntityRef<User> getGroupOwnerRef();

    /**
     * @return the current user's membership of this group, or null when not a member
     */
    EntityRef<GroupUser> getGroupUserRef();

    /**
     * @return the current user's invitation to this group, or null when not invited
     */
    EntityRef<GroupInvite> getGroupInviteRef();
}
