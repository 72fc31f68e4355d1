/*
 * Runs the suggested-follows load and routes its outcome to a listener. loadFollows stores the
 * page-list ref in a Bundle under FOLLOWS_LIST_REF_KEY and calls the base class's load, and
 * getLoader, overridden here, builds the loader through createLoader, which reads the ref back
 * from the same key. onSuccess and onFailure cast mListener to Listener, so the listener held by
 * the base class must implement that interface or a ClassCastException is thrown.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.Page;

public class GetOnboardingSuggestedFollowsLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * The one key shared by loadFollows, which writes the ref, and createLoader, which reads it.
     */
    public static final String FOLLOWS_LIST_REF_KEY = "follows_list_ref";

    public interface Listener {
        void onListLoaded(EntityList<Page> list);
        void onListLoadFailed(Exception ex, BaseLoaderCallbacks caller);
    }

    public GetOnboardingSuggestedFollowsLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * A Bundle without this key yields a null ref from getParcelable, which is set on the loader
     * as is.
     */
    protected GetOnboardingSuggestedFollowsLoader createLoader(Bundle params) {
        GetOnboardingSuggestedFollowsLoader loader = new GetOnboardingSuggestedFollowsLoader(mContext);
        EntityListRef<Page> pageListRef = params.getParcelable(FOLLOWS_LIST_REF_KEY);
        loader.setPageListRef(pageListRef);
        return loader;
    }

    public void loadFollows(LoaderManager manager, EntityListRef<Page> ref) {
        Bundle params = new Bundle();
        params.putParcelable(FOLLOWS_LIST_REF_KEY, ref);
        super.load(manager, params);
    }

    @Override
    protected BaseLoader getLoader(Bundle params) {
        return createLoader(params);
    }

    public void deliverList(EntityList<Page> list) {
        ((Listener) mListener).onListLoaded(list);
    }

    @Override
    public void onSuccess(Object list) {
        // Unchecked cast that relies on the loader's fetch returning the EntityList of pages from
        // fetchFollows.
        deliverList((EntityList<Page>) list);
    }

    @Override
    public void onFailure(Exception ex) {
        ((Listener) mListener).onListLoadFailed(ex, this);

    }
}
