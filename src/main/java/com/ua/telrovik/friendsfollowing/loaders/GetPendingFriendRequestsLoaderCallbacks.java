/*
 * Starts GetPendingFriendRequestsLoader runs and hands the outcome to a PendingRequestsLoader
 * listener. loadPendingRequests() starts the loader with an empty Bundle, because the loader takes
 * no arguments. deliverResult() unwraps the response and passes only its user list on.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.PendingRequestsResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * The Loader callback(s) for retrieving Pending Friend Requests
 */
public class GetPendingFriendRequestsLoaderCallbacks extends BaseLoaderCallbacks {

    public GetPendingFriendRequestsLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetPendingFriendRequestsLoader buildLoader(Bundle args) {
        // args is ignored, since the loader always works on the current user.
        return new GetPendingFriendRequestsLoader(mContext);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    /**
     * Only the pendingRequests list reaches the listener; the wrapper object itself is not passed
     * on.
     */
    public void deliverRequests(PendingRequestsResponse result) {
        ((PendingRequestsLoader) mListener).onPendingRequestsLoaded(result.pendingRequests);
    }

    @Override
    public void deliverError(Exception exception) {
        ((PendingRequestsLoader) mListener).onLoadFailed(exception, this);
    }

    @Override
    public void deliverResult(Object data) {
        deliverRequests((PendingRequestsResponse) data);
    }

    public void loadPendingRequests(LoaderManager manager) {
        // An empty Bundle is enough here, because buildLoader() reads nothing from it.
        super.startLoader(manager, new Bundle());
    }

}
