/*
 * Loads a single Page. loadData() calls fetchPage(), which asks mUaSdk's page manager for the page
 * behind the pageRef given at construction. A UaException from that fetch propagates out of
 * loadData().
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public class GetPageLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    /**
     * The ref is final, so showing a different page needs a new loader.
     */
    private final EntityRef<Page> pageRef;

    @Override
    protected Object loadData() throws UaException {

        return fetchPage();

    }

    /**
     * Creates a loader that when loaded will contain the Page from an EntityRef object.
     */
    public GetPageLoader(final Context context, final EntityRef<Page> pageRef) {
        super(context);
        this.pageRef = pageRef;
    }

    protected Page fetchPage() throws UaException {
        // The result is handed back as is, with no caching between loads.
        return mUaSdk.getPageManager().fetchPage(pageRef);
    }

}
