/*
 * Fetches the single group list named by the ref from setGroupListRef and returns it as is, with
 * no filtering and no further pages.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class ChallengeLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    private EntityListRef<Group> groupListRef;

    public ChallengeLoader(Context context) {
        super(context);
    }

    @Override
    protected Object loadData() {
        return loadChallenges();
    }

    protected EntityList<Group> loadChallenges() {
        return mUaSdk.getGroupManager().fetchGroupList(groupListRef);
    }

    /**
     * The parameter is a raw EntityListRef, so no element type is checked; the ref has to name a
     * group list for the fetch to yield groups.
     */
    public void setGroupListRef(EntityListRef ref) {
        this.groupListRef = ref;
    }
}
