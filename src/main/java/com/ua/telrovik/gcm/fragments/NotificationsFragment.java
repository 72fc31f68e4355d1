/*
 * Shows the user's notification subscriptions in a list. Once the view exists, it attaches a
 * SubscriptionsAdapter, shows a spinner and starts the subscriptions loader. A loaded result comes
 * back through showSubscriptions, which hides the spinner and fills the list. An event-bus handler
 * is registered while the fragment is started. The loader is destroyed on stop.
 */
package com.ua.telrovik.gcm.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.gcm.SubscriptionsAdapter;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderResult;

import javax.inject.Inject;

public class NotificationsFragment extends BaseFragment {

    @InjectView(R.id.notifications_subscriptions_listview)
    ListView mSubscriptionsListview;

    private SubscriptionsAdapter adapter;

    @Inject
    SubscriptionsLoaderCallbacks mSubscriptionsLoaderCallbacks;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        adapter = new SubscriptionsAdapter(getContext());
        mSubscriptionsListview.setAdapter(adapter);

        // The listener is set before init because deliverResult drops results while no listener is
        // set, and a result can arrive as soon as init runs.
        mSubscriptionsLoaderCallbacks.setListener(new SubscriptionsListener(this));
        showSpinner();
        mSubscriptionsLoaderCallbacks.init(getLoaderManager());
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();

        // The same subscriptionListener instance is registered here and unregistered in
        // onStopSafe, so the two calls stay paired.
        mEventBus.register(subscriptionListener);
    }

    @Override
    public void onStopSafe() {
        mSubscriptionsLoaderCallbacks.destroyLoader(getLoaderManager());
        // The loader is destroyed and the handler unregistered before super.onStopSafe runs.
        mEventBus.unregister(subscriptionListener);
        super.onStopSafe();
    }

    private SubscriptionsEventHandler subscriptionListener = new SubscriptionsEventHandler(this);

    final void showSubscriptions(SubscriptionsLoaderResult result) {
        hideSpinner();

        mSubscriptionsListview.setVisibility(View.VISIBLE);

        adapter.loadSubscriptions(result);
    }

}
