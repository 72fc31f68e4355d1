/*
 * Starts GetFollowingLoader runs and routes their outcome to the listener. loadFollowingForUser()
 * or loadFollowingForList() puts a single ref into a Bundle and passes it to startLoader().
 * onCreateLoader() rebuilds the loader from that Bundle. deliverResult() or deliverError() then
 * forward the outcome to mListener, which has to implement FollowingLoader or the cast fails.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.friendsfollowing.loaders.responses.FollowingResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

/**
 * Loader callbacks that load the pages followed by a user or listed by a follow list ref.
 */
public class GetFollowingLoaderCallbacks extends BaseLoaderCallbacks {

    public GetFollowingLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetFollowingLoader buildLoader(Bundle args) {
        // Each load method sets only one of the two keys, so the other read returns null. The
        // loader then uses whichever ref is present, and uses the current user when both are
        // absent.
        EntityRef<User> userRef = args.getParcelable("key_user_ref");
        EntityListRef<PageFollow> pageFollowListRef =
                args.getParcelable("key_page_follow_ref");

        return new GetFollowingLoader(mContext, userRef, pageFollowListRef);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    public void deliverFollowing(FollowingResult following) {
        ((FollowingLoader) mListener).onFollowingLoaded(following);
    }

    @Override
    public void deliverError(Exception exception) {
        ((FollowingLoader) mListener).onLoadFailed(exception, this);
    }

    @Override
    public void deliverResult(Object data) {
        // The cast relies on GetFollowingLoader always returning a FollowingResult from
        // loadData().
        deliverFollowing((FollowingResult) data);
    }

    /**
     * Passing a null userRef loads the current user's follows.
     */
    public void loadFollowingForUser(LoaderManager manager, EntityRef<User> userRef) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_user_ref", userRef);
        super.startLoader(manager, bundle);

    }

    /**
     * The list ref wins inside the loader, so no user lookup happens on this path.
     */
    public void loadFollowingForList(LoaderManager manager, EntityListRef<PageFollow> followListRef) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_page_follow_ref", followListRef);
        super.startLoader(manager, bundle);

    }

}
