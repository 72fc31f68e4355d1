/*
 * Starts GetFriendshipsLoader runs and forwards results to a FriendshipsLoader listener.
 * loadFriendships() stores the list ref in a Bundle for startLoader(). onCreateLoader() reads it
 * back to build the loader. deliverResult() casts the loaded object to EntityList<User>.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

/**
 * Loader callbacks that load a list of users from a user list ref.
 */
public class GetFriendshipsLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * -1 marks that no hash is cached. While the field holds that value, hashCode() falls back to
     * the inherited value.
     */
    private int cachedHash = -1;


    public GetFriendshipsLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetFriendshipsLoader buildLoader(Bundle args) {
        // A Bundle without this key yields a null ref, which the loader passes straight to
        // fetchUserList().
        EntityListRef<User> userListRef = args.getParcelable("key_friendships_ref");

        return new GetFriendshipsLoader(mContext, userListRef);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    public void deliverFriendships(EntityList<User> friendships) {
        ((FriendshipsLoader) mListener).onFriendshipsLoaded(friendships);
    }

    @Override
    public void deliverError(Exception exception) {

        ((FriendshipsLoader) mListener).onLoadFailed(exception, this);
    }

    @Override
    public void deliverResult(Object data) {
        deliverFriendships((EntityList<User>) data);
    }

    public void loadFriendships(LoaderManager manager, EntityListRef<User> friendListRef) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_friendships_ref", friendListRef);
        // The same key is read back in buildLoader(), so the two methods have to agree on it.
        super.startLoader(manager, bundle);

    }

    @Override
    public int hashCode() {
        return cachedHash == -1 ? super.hashCode() : cachedHash;
    }

}
