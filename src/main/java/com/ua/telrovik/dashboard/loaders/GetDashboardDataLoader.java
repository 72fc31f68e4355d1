/*
 * Loads the data for a dashboard page in the background. It fetches the page for a given reference
 * and, when the page belongs to a person or a public figure, also fetches that page's user, then
 * bundles both into a DashboardData.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class GetDashboardDataLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    private EntityRef<Page> pageRef;

    public GetDashboardDataLoader(Context context, EntityRef<Page> pageRef) {
        super(context);
        // Fills mUaSdk from the application's object graph here, so it is set before loadData can
        // use it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.pageRef = pageRef;
    }

    @Override
    protected Object loadData() throws UaException {
        return fetchDashboardData();
    }

    protected DashboardData fetchDashboardData() throws UaException {
        Page page = mUaSdk.getPageManager().fetchPage(pageRef);
        DashboardData dashboardData;
        // Only PERSONAL and PUBLIC_FIGURE pages fetch a user; every other page type yields
        // DashboardData with a null user, so readers of the result must allow for that.
        switch (page.getPageType()) {
            case PERSONAL:
            case PUBLIC_FIGURE:
                User user = mUaSdk.getUserManager().fetchUser(page.getUserRef());
                dashboardData = new DashboardData(page, user);
                break;
            default:
                dashboardData = new DashboardData(page, null);
                break;
        }
        return dashboardData;
    }
}
