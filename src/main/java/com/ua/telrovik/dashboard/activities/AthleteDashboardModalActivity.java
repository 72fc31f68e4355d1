/*
 * Shows one page's athlete dashboard on a modal screen, taking the page from the launching intent.
 * onActivityCreated places the dashboard fragment in its container and attaches a feed scroll
 * listener to it. onStartChecks registers an event subscriber on the bus and onStopCleanup removes
 * it, so events reach it only between start and stop. On back, a dashboard that needs a refresh
 * ends the screen with a result code and the original intent.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.AthleteDashboardFragment;
import com.ua.telrovik.dashboard.fragments.FeedScrollListener;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public class AthleteDashboardModalActivity extends PageDashboardModalActivity {

    @Inject EventBus mEventBus;

    /* Controllers */
    private EventBusSubscriber eventSubscriber = new EventBusSubscriber(this);

    /* Views */
    AthleteDashboardFragment dashboardFragment;

    public static void start(Context context, Page page) {
        Intent intent = new Intent(context, AthleteDashboardModalActivity.class);
        intent.putExtra("key_page", page);
        context.startActivity(intent);
    }

    public static void startForResult(FragmentActivity activity, Page page) {
        Intent intent = new Intent(activity, AthleteDashboardModalActivity.class);
        intent.putExtra("key_page", page);
        // Request code 2 comes back to the caller's onActivityResult together with any result set
        // in onBackPressed.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        // page is assigned before the superclass call, so it is already set while that call runs;
        // a missing extra leaves it null, and page.getRef() below then throws.
        page = (Page) getIntent().getParcelableExtra("key_page");
        super.onActivityCreated(savedInstanceState);

        dashboardFragment = (AthleteDashboardFragment) AthleteDashboardFragment.newInstance(page.getRef());
        // The instance returned by addFragmentIfAbsent is the one kept, and the scroll listener
        // goes on that instance.
        dashboardFragment = addFragmentIfAbsent(dashboardFragment, R.id.dashboard_modal_container);
        dashboardFragment.setOnFeedScrollListener(createFeedScrollListener());
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        mEventBus.register(eventSubscriber);
        dashboardFragment.hideDashboardHeader();
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        mEventBus.unregister(eventSubscriber);
    }

    public FeedScrollListener createFeedScrollListener() {
        return new FeedScrollListenerImpl(this);
    }

    @Override
    public void onBackPressed() {
        // When the dashboard needs a refresh, tell the caller through the result
        if (dashboardFragment.needsRefresh()) {
            // The launching intent goes back as the result data, so the caller also receives its
            // page extra along with the code.
            setResult(99999, getIntent());
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
