/*
 * Turns one fetch of groups into challenge invites. loadData calls loadChallengeInvites, which
 * fetches the group list named by groupListRef and keeps only the groups whose objective end date
 * is still in the future. It pairs each kept group with its owner, fetched by ref. setGroupListRef
 * has to be called, and mUaSdk injected, before loading.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.challenges.loaders.results.ChallengeInviteResult;
import com.ua.telrovik.challenges.models.ChallengeInvite;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class ChallengeInviteLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    /**
     * Null until setGroupListRef runs; the callbacks class sets it from the loader's arguments.
     */
    private GroupListRef groupListRef;

    public ChallengeInviteLoader(Context context) {
        super(context);
    }

    @Override
    protected Object loadData() {
        return loadChallengeInvites();
    }

    protected ChallengeInviteResult loadChallengeInvites() {
        EntityList<Group> groups = mUaSdk.getGroupManager().fetchGroupList(groupListRef);
        ArrayList<Group> groupList = new ArrayList<Group>(groups.getAll());
        ArrayList<ChallengeInvite> invites = new ArrayList<ChallengeInvite>();

        // Create a challenge invite for each group that has not ended yet
        for (Group group : groupList) {
            // The after check is strict, so a group ending at this very instant or earlier is
            // skipped. The objective and end date are read outside the try, so a null there fails
            // the whole load rather than one row.
            if (group.getGroupObjective().getEndDate().after(new Date())) {
                try {
                    User user = mUaSdk.getUserManager().fetchUser(group.getGroupOwnerRef());
                    invites.add(new ChallengeInvite(group, user));
                } catch (Exception e) {
                    // A failure while fetching one owner drops only that invite and logs the group
                    // id; the other groups are still processed.
                    UaLog.debug("Group missing owner: " + group.getRef().getId());
                }
            }
        }
        // The unfiltered group list is returned alongside the invites, so the caller also gets the
        // groups that were skipped.
        return new ChallengeInviteResult(invites, groups);
    }

    /**
     * Sets the ref of the group list to load.
     */
    public void setGroupListRef(GroupListRef ref) {
        this.groupListRef = ref;
    }
}
