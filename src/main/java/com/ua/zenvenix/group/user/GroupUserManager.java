package com.ua.zenvenix.group.user;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Joins and leaves groups, and lists their members.
 */
public interface GroupUserManager {

    Request createGroupUser(GroupUser groupUser, CreateCallback<GroupUser> callback);

    Request deleteGroupUser(EntityRef<GroupUser> ref, DeleteCallback<EntityRef<GroupUser>> callback);

    EntityList<GroupUser> fetchGroupUserList(EntityListRef<GroupUser> ref) throws UaException;

    Request fetchGroupUserList(EntityListRef<GroupUser> ref, FetchCallback<EntityList<GroupUser>> callback);
}
