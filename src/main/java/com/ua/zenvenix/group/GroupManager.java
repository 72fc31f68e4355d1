package com.ua.zenvenix.group;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;

/**
 * Creates, fetches and ends groups (challenges).
 */
public interface GroupManager {

    Group createGroup(Group group) throws UaException;

    Request createGroup(Group group, CreateCallback<Group> callback);

    Group fetchGroup(EntityRef<Group> ref) throws UaException;

    Request fetchGroup(EntityRef<Group> ref, FetchCallback<Group> callback);

    EntityList<Group> fetchGroupList(EntityListRef<Group> ref) throws UaException;

    Request fetchGroupList(EntityListRef<Group> ref, FetchCallback<EntityList<Group>> callback);

    /**
     * Ends a challenge now: its objective's end date becomes the present moment.
     */
    Request endGroupChallenge(Group group, SaveCallback<Group> callback);
}
