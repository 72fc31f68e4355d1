package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Sends, lists and withdraws invitations to groups.
 */
public interface GroupInviteManager {

    EntityList<GroupInvite> fetchGroupInviteList(EntityListRef<GroupInvite> ref) throws UaException;

    /**
     * Sends a batch of invitations (see {@link GroupInviteBuilder}).
     */
    GroupInvite patchGroupInvite(GroupInvite invite) throws UaException;

    Request deleteGroupInvite(EntityRef<GroupInvite> ref, DeleteCallback<EntityRef<GroupInvite>> callback);
}
