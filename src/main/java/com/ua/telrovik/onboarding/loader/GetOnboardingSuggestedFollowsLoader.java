/*
 * Fetches one page list in the background: fetch returns the result of fetchFollows, which asks
 * the Ua SDK's page manager for the list named by pageListRef. setPageListRef must be called
 * before fetch runs, because fetch uses whatever ref is stored at that moment.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public class GetOnboardingSuggestedFollowsLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    private EntityListRef<Page> pageListRef;

    public GetOnboardingSuggestedFollowsLoader(Context context) {
        super(context);
    }

    @Override
    protected Object fetch() throws UaException {
        return fetchFollows();
    }

    protected EntityList<Page> fetchFollows() throws UaException {
        return mUaSdk.getPageManager().fetchPageList(pageListRef);
    }

    public void setPageListRef(EntityListRef<Page> ref) {
        pageListRef = ref;
    }
}
