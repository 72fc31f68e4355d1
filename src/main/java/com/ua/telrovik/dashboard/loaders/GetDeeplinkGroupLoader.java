/*
 * Fetches one group by its reference in the background; the reference comes through setGroupRef,
 * which must be called before the load runs.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupRef;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class GetDeeplinkGroupLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    /**
     * Stays null until setGroupRef is called; fetchGroup2 passes it to the group manager as it is.
     */
    private GroupRef groupRef;

    public GetDeeplinkGroupLoader(Context context) {
        super(context);
    }

    @Override
    protected Object loadData() throws UaException {
        return fetchGroup2();
    }

    protected Group fetchGroup2() throws UaException {
        return mUaSdk.getGroupManager().fetchGroup(groupRef);
    }

    public void setGroupRef(GroupRef groupRef) {
        this.groupRef = groupRef;
    }
}
