/*
 * Drives the group loader. loadForGroup stores the group reference in a Bundle under group_ref_key
 * and starts the loader. createLoader builds a loader and hands it that reference. The loaded
 * Group, or the error, goes to the listener cast as ChallengeLoaderCallbacks2.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupRef;

public class GetDeeplinkGroupLoaderCallbacks extends BaseLoaderCallbacks {

    public GetDeeplinkGroupLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetDeeplinkGroupLoader createLoader(Bundle args) {
        GetDeeplinkGroupLoader loader = new GetDeeplinkGroupLoader(context);
        // The reference is set before the loader is returned, because the loader reads it only
        // when it loads.
        loader.setGroupRef((GroupRef) args.getParcelable("group_ref_key"));
        return loader;
    }

    public void notifyGroupLoaded(Group group) {
        ((ChallengeLoaderCallbacks2) listener).onGroupLoaded(group);
    }

    @Override
    public void onLoadError(Exception e) {
        ((ChallengeLoaderCallbacks2) listener).onGroupLoadError(e, this);
    }

    @Override
    public void onLoadFinished(Object object) {
        notifyGroupLoaded((Group) object);
    }

    public void loadForGroup(LoaderManager loaderManager, GroupRef groupRef) {
        Bundle args = new Bundle();
        args.putParcelable("group_ref_key", groupRef);
        super.startLoader(loaderManager, args);
    }
}
