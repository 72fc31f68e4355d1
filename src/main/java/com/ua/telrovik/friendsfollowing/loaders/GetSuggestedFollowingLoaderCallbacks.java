package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.friendsfollowing.loaders.result.PagesResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.Page;

/**
 * Creates GetSuggestedFollowingLoader and forwards its result or error. The callback must be a
 * SuggestionsLoader, or the casts below throw ClassCastException.
 */
public class GetSuggestedFollowingLoaderCallbacks
        extends BaseLoaderCallbacks {

    public GetSuggestedFollowingLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object result) {
        // Loaders from createLoader return a PagesResult, so this cast holds for them.
        deliverResult((PagesResult) result);
    }

    @Override
    protected BaseLoader createLoader(Bundle bundle) {
        return newLoader(bundle);
    }

    protected GetSuggestedFollowingLoader newLoader(Bundle bundle) {
        // The key is absent when startLoading got a null ref, so listRef is null and the loader
        // fetches the first page.
        EntityListRef<Page> listRef = bundle.getParcelable("key_paged_collection_ref");
        return new GetSuggestedFollowingLoader(context, listRef);
    }

    public void deliverResult(PagesResult results) {
        ((SuggestionsLoader) callback).deliverResult(results);
    }

    @Override
    public void onLoadError(Exception e) {
        ((SuggestionsLoader) callback).onLoadError(e);
    }

    /**
     * Start loading the suggested following loader and to deliver the result set inside of the
     * suggested following callback.
     *
     * @param lm The loader manager allowing the loader be be initialized.
     * @param listRef The ref to iterate through the feed of following suggestions.
     */
    public void startLoading(LoaderManager lm, EntityListRef<Page> listRef) {
        Bundle args = new Bundle();

        // Without a ref the bundle stays empty, and the loader starts from the first suggested
        // page.
        if (listRef != null) {
            args.putParcelable("key_paged_collection_ref", listRef);
        }

        super.startLoading(lm, args);
    }
}
