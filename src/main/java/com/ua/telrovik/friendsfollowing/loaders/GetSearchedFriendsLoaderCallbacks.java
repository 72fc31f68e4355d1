/*
 * Starts GetSearchedFriendsLoader runs and routes their results to a SearchedFriendsLoader
 * listener. loadBySearch() and loadByCollection() each put one key into a Bundle for
 * startLoader(). buildLoader() checks the search key first and the collection key second. If the
 * Bundle is null or holds neither key, it falls back to searching for an empty name.
 * deliverResult() casts the loaded object to SearchResult.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.friendsfollowing.loaders.responses.SearchResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

/**
 * Loader callbacks that search users by name or load the users of a user list ref.
 */
public class GetSearchedFriendsLoaderCallbacks extends BaseLoaderCallbacks {

    public GetSearchedFriendsLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetSearchedFriendsLoader buildLoader(Bundle args) {
        GetSearchedFriendsLoader loader = null;
        if (args != null) {
            // args.get() returns null both for a missing key and for a key mapped to null, so a
            // null search string counts as absent and the collection key is tried next.
            if (args.get("key_search_string") != null) {
                String searchString = args.getString("key_search_string");
                loader = new GetSearchedFriendsLoader(mContext, searchString);
            } else if (args.get("key_page_collection_ref") != null) {
                EntityListRef<User> ref = args.getParcelable("key_page_collection_ref");
                loader = new GetSearchedFriendsLoader(mContext, ref);
            }
        }
        // For example, loadBySearch(manager, null) stores a null string, both checks fail, and the
        // loader ends up searching for the empty name.
        if (loader == null) {
            loader = new GetSearchedFriendsLoader(mContext, "");
        }
        return loader;
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    public void deliverResults(SearchResult result) {
        ((SearchedFriendsLoader) mListener).onSearchResultsLoaded(result);
    }

    @Override
    public void deliverError(Exception exception) {
        ((SearchedFriendsLoader) mListener).onLoadFailed(exception, this);
    }

    @Override
    public void deliverResult(Object data) {
        deliverResults((SearchResult) data);
    }

    /**
     * The search string is stored as given; buildLoader() reads it back under the same key.
     */
    public void loadBySearch(LoaderManager manager, String searchName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_search_string", searchName);
        super.startLoader(manager, bundle);
    }

    public void loadByCollection(LoaderManager manager, EntityListRef<User> ref) {
        Bundle bundle = new Bundle();
        // This key is only consulted when the search key holds no value.
        bundle.putParcelable("key_page_collection_ref", ref);
        super.startLoader(manager, bundle);
    }

}
