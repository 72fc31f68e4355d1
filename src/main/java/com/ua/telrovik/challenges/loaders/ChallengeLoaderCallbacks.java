/*
 * Runs ChallengeLoader through a LoaderManager. load stores the group list ref in a Bundle, and
 * newLoader reads it back into a new loader. The fetched EntityList or the error then goes to
 * mListener.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.Group;

public class ChallengeLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, EntityList, ChallengeLoaderCallbacksBase> {

    private static final String GROUP_LIST_REF_KEY = "group_list_ref";

    public ChallengeLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return newLoader(args);
    }

    protected ChallengeLoader newLoader(Bundle args) {
        ChallengeLoader loader = new ChallengeLoader(mContext);
        // The key matches the one used by the invite callbacks, but each loader reads only its own
        // argument Bundle.
        loader.setGroupListRef((EntityListRef<Group>)args.getParcelable(GROUP_LIST_REF_KEY));
        return loader;
    }

    @Override
    public void deliverResult(EntityList data) {
        // The raw EntityList from the loader is passed on without any check of its element type.
        deliverChallenges(data);
    }

    public void deliverChallenges(EntityList<Group> data) {
        mListener.onLoaded(data);
    }

    @Override
    public void deliverError(Exception e) {
        mListener.onLoadFailed(e, this);
    }

    public void load(LoaderManager manager, EntityListRef<Group> groupListRef) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP_LIST_REF_KEY, groupListRef);
        super.startLoader(manager, args);
    }
}
