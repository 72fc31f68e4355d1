/*
 * Starts ChallengeLeaderboardLoader through a LoaderManager. load puts the challenge, the
 * leaderboard list ref and the iteration number into a Bundle under three keys. newLoader reads
 * them back into a fresh loader, and results and errors go to mListener. The three keys have to
 * match between load and newLoader.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.loaders.results.ChallengeLeaderboardResult;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;

/**
 * Get the leaderboard for a particular challenge.
 */
public class ChallengeLeaderboardLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, ChallengeLeaderboardResult, LeaderboardLoaderCallbacks> {

    private static final String GROUP_REF_KEY = "group_ref_key";
    private static final String GROUP_LEADERBOARD_LIST_REF_KEY =
            "group_leaderboard_list_ref_key";
    private static final String GROUP_ITERATION_KEY = "group_iteration_key";

    public ChallengeLeaderboardLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return newLoader(args);
    }

    protected ChallengeLeaderboardLoader newLoader(Bundle args) {
        ChallengeLeaderboardLoader loader = new ChallengeLeaderboardLoader(mContext);
        loader.setGroup((RecordGroup)args.getParcelable(GROUP_REF_KEY));
        // This cast is unchecked, because a Bundle keeps no generic type, so any EntityListRef
        // parcel gets through here.
        loader.setLeaderboardListRef((EntityListRef<GroupLeaderboard>)
                args.getParcelable(GROUP_LEADERBOARD_LIST_REF_KEY));
        // getInt returns 0 for a missing key, so a Bundle without an iteration yields iteration 0.
        loader.setIteration(args.getInt(GROUP_ITERATION_KEY));
        return loader;
    }

    @Override
    public void deliverResult(ChallengeLeaderboardResult data) {
        deliverLeaderboard(data);
    }

    public void deliverLeaderboard(ChallengeLeaderboardResult data) {
        mListener.onLoaded(data);
    }

    @Override
    public void deliverError(Exception e) {
        // This callbacks object is passed with the error, the same way the other callbacks classes
        // in this package do it.
        mListener.onLoadFailed(e, this);
    }

    public void load(LoaderManager manager, RecordGroup group,
            EntityListRef<GroupLeaderboard> groupLeaderboardListRef, int iteration) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP_REF_KEY, group);
        args.putParcelable(GROUP_LEADERBOARD_LIST_REF_KEY, groupLeaderboardListRef);
        args.putInt(GROUP_ITERATION_KEY, iteration);
        super.startLoader(manager, args);
    }
}
