/*
 * Starts the dashboard loader and answers it. loadForUser turns a user into a page reference, and
 * loadForPage stores that reference in a Bundle under key_page_ref and starts the loader.
 * createLoader reads the reference back to build a GetDashboardDataLoader. Results and errors go
 * to the listener, which must implement DashboardDataListener or the cast throws
 * ClassCastException.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageRef;
import com.ua.zenvenix.user.User;

public class GetDashboardDataLoaderCallbacks extends BaseLoaderCallbacks {

    public GetDashboardDataLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetDashboardDataLoader createLoader(Bundle args) {
        // The key must match the one written in loadForPage; a missing entry gives the loader a
        // null page reference.
        EntityRef<Page> pageRef = (EntityRef<Page>) args.getParcelable("key_page_ref");
        return new GetDashboardDataLoader(context, pageRef);
    }

    public void notifyDashboardLoaded(DashboardData data) {
        ((DashboardDataListener) listener).onDashboardDataLoaded(data);
    }

    @Override
    public void onLoadError(Exception e) {
        ((DashboardDataListener) listener).onDashboardDataLoadError(e, this);
    }

    @Override
    public void onLoadFinished(Object object) {
        // Loaders built by createLoader return DashboardData, so this cast holds for their
        // results.
        notifyDashboardLoaded((DashboardData) object);
    }

    public void loadForUser(LoaderManager loaderManager, User user) {
        EntityRef<Page> pageRef = PageRef.getBuilder().setUser(user).build();
        loadForPage(loaderManager, pageRef);
    }

    public void loadForPage(LoaderManager loaderManager, EntityRef<Page> pageRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_page_ref", pageRef);
        startLoader(loaderManager, args);
    }

}
