package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.Ua;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the users that are currently in a group.
 */
public class ChallengeUsersLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    /**
     * This must be set through setGroup before fetch runs, because loadUsers dereferences it with
     * no null check.
     */
    private RecordGroup group;

    /**
     * Constructs the loader.
     *
     * @param context A context reference.
     */
    public ChallengeUsersLoader(Context context) {
        super(context);
    }

    @Override
    protected Object fetch() throws UaException {
        return loadUsers();
    }

    /**
     * This collects every page into one list. A UaException on any page aborts the load and drops
     * the pages already fetched.
     */
    protected List<GroupUser> loadUsers() throws UaException {

        // Fetch first page of results.
        EntityList<GroupUser> userList = mUaSdk
                .getGroupUserManager().fetchGroupUserList(group.getGroupUserListRef());
        List<GroupUser> combinedList = new ArrayList<GroupUser>();
        combinedList.addAll(userList.getAll());
        // Make multiple API calls to fetch all of the users.
        while(userList.hasNext()) {
            // Each page replaces userList, and the loop stops once a page reports no next page.
            userList = mUaSdk.getGroupUserManager().fetchGroupUserList(userList.getNextPage());
            combinedList.addAll(userList.getAll());
        }


        // Users come back in page order. A group with no users yields an empty list rather than
        // null.
        return combinedList;
    }

    /**
     * Sets the group the loader will load users from.
     * @param group - Group reference to load users for.
     */
    public void setGroup(RecordGroup group) {
        this.group = group;
    }
}
