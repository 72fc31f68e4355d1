package com.ua.telrovik.social.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Loader callbacks for the social sync loader.
 */
public class SocialSyncLoaderCallbacks extends BaseLoaderCallbacks {
    @Override protected BaseLoader instantiateLoader(Bundle args) { return buildLoader(args); }
    @Override public void deliverResult(Object data) {
        // The cast holds because these callbacks only build SocialSyncLoader, whose loadData
        // returns a SocialSyncResult.
        onSocialSyncResult((SocialSyncResult) data);
    }

    // Keys
    private static final String TYPE_KEY = "type_key";

    public SocialSyncLoaderCallbacks(Context context) { super(context); }

    //=============================================================================================
    // Convenience
    //=============================================================================================

    /** Builds a Social Loader using the given args bundle. */
    protected SocialSyncLoader buildLoader(Bundle args) {
        // This returns null when the bundle holds no type under TYPE_KEY. initLoader always stores
        // one.
        SocialSyncType type = (SocialSyncType) args.getSerializable(TYPE_KEY);
        SocialSyncLoader loader = null;
        if (type != null) {
            loader = new SocialSyncLoader(context, type);
        }
        return loader;
    }

    /**
     * Initiates the loader.
     * @param loaderManager the loader manager to use
     * @param type the social type to load
     */
    public void initLoader(LoaderManager loaderManager, SocialSyncType type) {
        Bundle args = new Bundle();
        // SocialSyncType travels through the bundle as a Serializable and is read back under the
        // same key in buildLoader.
        args.putSerializable(TYPE_KEY, type);
        super.startLoader(loaderManager, args);
    }

    //=============================================================================================
    // Results
    //=============================================================================================

    /**
     * Called when the loader has finished its work successfully.
     *
     * @param result the loaders status and objects.
     */
    public void onSocialSyncResult(SocialSyncResult result) {
        // With no callback set, the result is dropped. The cast requires the callback to be a
        // SocialSyncCallback.
        if (callback != null) {
            ((SocialSyncCallback) callback).onResult(result);
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            ((SocialSyncCallback) callback).onError(e, this);
        }
    }
}
