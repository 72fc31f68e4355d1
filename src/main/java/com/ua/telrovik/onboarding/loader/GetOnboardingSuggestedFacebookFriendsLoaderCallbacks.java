/*
 * Runs GetOnboardingSuggestedFacebookFriendsLoader through a LoaderManager and forwards its
 * FriendLoadResult or its failure to mListener. mListener must implement
 * FacebookFriendsLoaderListener for the casts to succeed. The loader needs no input, so the Bundle
 * passed on is empty and buildLoader ignores it.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;

/**
 * Loader Callbacks to load friends from the backend
 */
public class GetOnboardingSuggestedFacebookFriendsLoaderCallbacks extends BaseLoaderCallbacks {

    public GetOnboardingSuggestedFacebookFriendsLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetOnboardingSuggestedFacebookFriendsLoader buildLoader(Bundle args) {
        return new GetOnboardingSuggestedFacebookFriendsLoader(mContext);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return buildLoader(args);
    }

    @Override
    public void onLoadFinished(Object data) {
        FriendLoadResult friendResult = (FriendLoadResult) data;
        deliverFriends(friendResult);
    }

    public void deliverFriends(FriendLoadResult friendResult) {
        ((FacebookFriendsLoaderListener) mListener).onFacebookFriendsLoaded(friendResult);
    }


    public void startLoading(LoaderManager manager) {
        Bundle args = new Bundle();
        // startLoader takes a Bundle, so an empty one is passed even though nothing in it is read.
        super.startLoader(manager, args);
    }

    @Override
    public void onException(Exception e) {
        ((FacebookFriendsLoaderListener) mListener).onFacebookFriendsLoadFailed(e, this);
    }

}
