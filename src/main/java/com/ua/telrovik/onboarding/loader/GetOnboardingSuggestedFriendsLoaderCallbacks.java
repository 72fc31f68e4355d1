/*
 * Starts GetOnboardingSuggestedFriendsLoader through a LoaderManager and reports its outcome to
 * mListener, cast to SuggestedFriendsLoaderListener. startLoading stores the contacts as a
 * parcelable list under "key_contacts", and buildLoader reads them back for the new loader. The
 * pending flag tracks whether a started load has not yet delivered friends or failed.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;

import java.util.ArrayList;

/**
 * Loader Callbacks to load friends from the backend
 */
public class GetOnboardingSuggestedFriendsLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Set by startLoading and cleared by deliverFriends and onException, so isPending tells
     * callers whether a result is still awaited.
     */
    boolean pending = false;

    public GetOnboardingSuggestedFriendsLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetOnboardingSuggestedFriendsLoader buildLoader(Bundle args) {
        // ContactItem has to be Parcelable for the list to pass through the Bundle under this key.
        ArrayList<ContactItem> contactsToEmails = args.getParcelableArrayList("key_contacts");
        return new GetOnboardingSuggestedFriendsLoader(mContext, contactsToEmails);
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
        pending = false;
        ((SuggestedFriendsLoaderListener) mListener).onSuggestedFriendsLoaded(friendResult);
    }


    public void startLoading(LoaderManager manager, ArrayList<ContactItem> contactEmails) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("key_contacts", contactEmails);
        super.startLoader(manager, args);
        pending = true;
    }

    public boolean isPending() {
        return pending;
    }

    @Override
    public void onException(Exception e) {
        pending = false;
        ((SuggestedFriendsLoaderListener) mListener).onSuggestedFriendsLoadFailed(e, this);
    }

}
