/*
 * Runs ContactLoader through a LoaderManager. load puts the offset in a Bundle, and newLoader
 * reads it into a new loader. The ContactListResult or the error then goes to mListener. To get
 * the next page, call load again with the offset carried by the previous result.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.challenges.loaders.results.ContactListResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Calls the contact loader in the background.
 */
public class ContactLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, ContactListResult, ContactLoaderCallbacksBase> {

    private static final String KEY_OFFSET = "offset_key";

    public ContactLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle arguments) {
        return newLoader(arguments);
    }

    protected ContactLoader newLoader(Bundle arguments) {
        ContactLoader loader = new ContactLoader(mContext);
        // getInt reads a missing key as 0, which starts the load at the first contact.
        loader.setOffset(arguments.getInt(KEY_OFFSET));
        return loader;
    }

    @Override
    public void deliverResult(ContactListResult data) {
        deliverContacts(data);
    }

    public void deliverContacts(ContactListResult data) {
        mListener.onLoaded(data);
    }

    @Override
    public void deliverError(Exception e) {
        mListener.onLoadFailed(e, this);
    }

    /**
     * Each call builds a fresh Bundle holding only the offset, so the page depends on nothing but
     * that number.
     */
    public void load(LoaderManager manager, int offset) {
        Bundle args = new Bundle();
        args.putInt(KEY_OFFSET, offset);
        super.startLoader(manager, args);
    }
}
