/*
 * Connects a LoaderManager to ChallengeInviteLoader. load packs the group list ref into a Bundle
 * and starts the loader. createLoader unpacks that Bundle into a new loader. The result or the
 * error is then forwarded to mListener. load and newLoader have to agree on GROUP_LIST_REF_KEY,
 * because it is the only key carried.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.loaders.results.ChallengeInviteResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupListRef;

/**
 * Loads the challenge invites of a group list.
 */
public class ChallengeInviteLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, ChallengeInviteResult, ChallengeInviteLoaderCallbacksBase> {

    private static final String GROUP_LIST_REF_KEY = "group_list_ref";

    public ChallengeInviteLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return newLoader(args);
    }

    protected ChallengeInviteLoader newLoader(Bundle args) {
        ChallengeInviteLoader loader = new ChallengeInviteLoader(mContext);
        // load accepts any EntityListRef<Group>, but this cast needs a GroupListRef; any other ref
        // type throws ClassCastException here.
        loader.setGroupListRef((GroupListRef)args.getParcelable(GROUP_LIST_REF_KEY));
        return loader;
    }

    @Override
    public void deliverResult(ChallengeInviteResult data) {
        deliverChallengeInvites(data);
    }

    public void deliverChallengeInvites(ChallengeInviteResult data) {
        mListener.onLoaded(data);
    }

    @Override
    public void deliverError(Exception e) {
        // The callbacks object is handed over with the exception, so the listener receives the
        // source of the failure as well.
        mListener.onLoadFailed(e, this);
    }

    public void load(LoaderManager manager, EntityListRef<Group> groupListRef) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP_LIST_REF_KEY, groupListRef);
        super.startLoader(manager, args);
    }
}
