package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.invite.GroupInviteListRef;
import com.ua.zenvenix.internal.Ua;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The loader for loading the invites from a group.
 */
public class ChallengeGroupInviteLoader extends BaseLoader {

    /**
     * The variable for holding the SDK reference.
     */
    @Inject
    Ua ua;
    /**
     * This must be set through setGroup before fetch runs, because loadInvites dereferences it
     * with no null check.
     */
    private RecordGroup group;

    /**
     * Fetches the invites of the group.
     */
    @Override
    protected Object fetch() throws UaException {
        return loadInvites();
    }

    /**
     * Constructs the loader.
     *
     * @param context A context reference.
     */
    public ChallengeGroupInviteLoader(Context context) {
        super(context);
    }

    /**
     * Method for loading the invites for the current group.
     *
     * @return A list of invites that are available.
     */
    protected List<GroupInvite> loadInvites() throws UaException {
        GroupInviteListRef.Builder builder = new GroupInviteListRef.Builder();
        builder.setType(GroupInviteListRef.Type.GROUP);
        // Invites are listed by the id of the wrapped group.
        builder.setId(group.getGroup().getId());

        // A UaException on any page aborts the whole load, and the pages already collected are
        // dropped.
        EntityList<GroupInvite> inviteList = ua.getGroupInviteManager().fetchGroupInviteList(builder.build());
        List<GroupInvite> combinedList = new ArrayList<GroupInvite>();
        combinedList.addAll(inviteList.getAll());

        // Make multiple API calls to fetch all of the invites.
        while(inviteList.hasNext()) {
            // Each page replaces inviteList, and the loop stops once a page reports no next page.
            // Pages are appended in fetch order.
            inviteList = ua.getGroupInviteManager().fetchGroupInviteList(inviteList.getNextPage());
            combinedList.addAll(inviteList.getAll());
        }

        return combinedList;
    }

    /**
     * Sets the group from which to load the invites from.
     *
     * @param group A reference to the group the invites should load from for this loader.
     */
    public void setGroup(RecordGroup group) {
        this.group = group;
    }

}
