/*
 * Starts GetPageLoader runs and passes their outcome to a PageLoader listener. loadPage() stores
 * the page ref in a Bundle for startLoader(). buildLoader() reads the ref back out of that Bundle.
 * deliverResult() casts the loaded object to Page. Unlike the other callbacks here, the error path
 * passes only the exception and not this callbacks object.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * Loader callbacks that load a single Page from its ref.
 */
public class GetPageLoaderCallbacks extends BaseLoaderCallbacks {

    public GetPageLoaderCallbacks(BaseActivity context) {
        super(context);
    }

    protected GetPageLoader buildLoader(Bundle args) {

        // When the key is missing, pageRef is null and is handed unchanged to the loader.
        EntityRef<Page> pageRef = args.getParcelable("key_page_ref");

        return new GetPageLoader(mContext, pageRef);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return buildLoader(args);
    }

    public void deliverPage(Page page) {
        ((PageLoader) mListener).onPageLoaded(page);
    }

    @Override
    public void deliverError(Exception exception) {
        ((PageLoader) mListener).onLoadFailed(exception);
    }

    @Override
    public void deliverResult(Object data) {
        deliverPage((Page) data);
    }

    public void loadPage(LoaderManager manager, EntityRef<Page> pageRef) {

        Bundle bundle = new Bundle();

        // The key has to match the one buildLoader() reads.
        bundle.putParcelable("key_page_ref", pageRef);

        super.startLoader(manager, bundle);

    }

}
