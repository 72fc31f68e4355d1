package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;

/**
 * GetSuggestedFriendsLoaderCallbacks for retrieving a list of friend suggestions.
 * <p>Launch a {@link com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoader} and deliver the {@link SuggestedFriendsResult} containing the
 * data to frontend.</p>
 */
public class GetSuggestedFriendsLoaderCallbacks
        extends BaseLoaderCallbacks {

    public GetSuggestedFriendsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object result) {
        // Loaders from createLoader return a SuggestedFriendsResult, so this unchecked cast holds
        // for them.
        deliverResult((SuggestedFriendsResult<SuggestedFriends>) result);
    }

    @Override
    protected BaseLoader createLoader(Bundle bundle) {
        return newLoader(bundle);
    }

    protected GetSuggestedFriendsLoader newLoader(Bundle bundle) {
        // The key is missing when startLoading received a null ref. In that case listRef is null
        // and the loader fetches the first page.
        EntityListRef<SuggestedFriends> listRef = bundle.getParcelable("key_paged_collection_ref");
        return new GetSuggestedFriendsLoader(context, listRef);
    }

    /**
     * The callback must implement SuggestedFriendsCallback, or this cast throws
     * ClassCastException.
     */
    public void deliverResult(SuggestedFriendsResult<SuggestedFriends> results) {
        ((SuggestedFriendsCallback) callback).deliverResult(results);
    }

    /**
     * Unlike the result path, the error path also passes these callbacks to the receiver.
     */
    @Override
    public void onLoadError(Exception e) {
        ((SuggestedFriendsCallback) callback).onLoadError(e, this);
    }

    /**
     * Start loading the suggested friends loader and to deliver the result set inside of the
     * suggested friends callback.
     *
     * @param lm The loader manager allowing the loader be be initialized.
     * @param listRef The ref to iterate through the feed of friend suggestions.
     */
    public void startLoading(LoaderManager lm, EntityListRef<SuggestedFriends> listRef) {
        Bundle args = new Bundle();

        // With no ref the bundle stays empty, so the loader begins at the first page of
        // suggestions.
        if (listRef != null) {
            args.putParcelable("key_paged_collection_ref", listRef);
        }

        super.startLoading(lm, args);
    }
}
