/*
 * Hosts the wear UI: a GridViewPager filled by WearGridAdapter, plus a container that shows
 * LoginFragment when the user is not authenticated. It owns the RemoteCommunicator that fragments
 * reach through getRemoteCommunicator, connecting it in onResume and disconnecting it in onPause.
 * While resumed, a bus handler turns authentication, page-change and workout events into pager
 * moves, adapter updates or the login screen. Each resume rebuilds the adapter from the saved
 * WorkoutState.
 */
package com.ua.telrovik.wear.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.WindowInsets;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.SharedPrefUtil;
import com.ua.telrovik.wear.event.AuthenticationStatusEvent;
import com.ua.telrovik.wear.event.ChangePageEvent;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutEndedEvent;
import com.ua.telrovik.wear.event.WorkoutSelectedEvent;
import com.ua.telrovik.wear.event.WorkoutStartedEvent;
import com.ua.telrovik.wear.event.WorkoutSummaryEvent;
import com.ua.telrovik.wear.model.WorkoutState;
import com.ua.telrovik.wear.remote.RemoteCommunicator;
import com.ua.telrovik.wear.ui.adapter.WearGridAdapter;

public class MainActivity extends FragmentActivity {

    private RemoteCommunicator communicator;

    private GridViewPager pager;
    private WearGridAdapter adapter;
    private EventHandler handler;

    /**
     * Set when window insets are applied; it stays false until then, so isRound reflects the
     * screen only after that.
     */
    private boolean roundWear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built with the application context, so the client does not reference this activity.
        communicator = new RemoteCommunicator(getApplicationContext());

        // Only hides the container and installs the insets listener; the adapter is set in
        // onResume.
        initSelectWorkout();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Once connected, RemoteCommunicator asks for the authentication status.
        communicator.connect();

        handler = new EventHandler();
        // Registered only while resumed, so events posted while paused are not handled here.
        WearBus.get().register(handler);

        // Rebuilt on every resume so the pages match the WorkoutState saved while away.
        resetAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();

        communicator.disconnect();

        if (handler != null) {
            WearBus.get().unregister(handler);
            handler = null;
        }
    }

    public RemoteCommunicator getRemoteCommunicator() {
        return communicator;
    }

    public boolean isRound() {
        return roundWear;
    }

    private void initLoginNow() {
        // The login fragment is not committed once the activity is finishing.
        if (!isFinishing()) {
            findViewById(R.id.container).setVisibility(View.VISIBLE);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, new LoginFragment());
            ft.commit();
        }
    }

    private void initSelectWorkout() {
        // Hides the login container; this runs again after a successful authentication.
        findViewById(R.id.container).setVisibility(View.INVISIBLE);

        final Resources res = getResources();
        pager = (GridViewPager) findViewById(R.id.pager);
        pager.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Remembered for isRound; round screens take a different column margin.
                roundWear = insets.isRound();

                int rowMargin = res.getDimensionPixelOffset(R.dimen.page_row_margin);
                int colMargin = res.getDimensionPixelOffset(roundWear ?
                        R.dimen.page_column_margin_round : R.dimen.page_column_margin);

                pager.setPageMargins(rowMargin, colMargin);
                // Passes the insets on to the pager, since setting a listener replaces the view's
                // own insets handling.
                pager.onApplyWindowInsets(insets);
                return insets;
            }
        });
    }

    private void resetAdapter() {
        WorkoutState state = SharedPrefUtil.getWorkoutState(getApplicationContext());
        // Uses the framework fragment manager, whereas initLoginNow goes through the support
        // manager.
        adapter = new WearGridAdapter(getFragmentManager(), state);

        pager.setAdapter(adapter);

        DotsPageIndicator dotsPageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
        // Reattached each time because the pager has just received a new adapter.
        dotsPageIndicator.setPager(pager);
    }

    class EventHandler {

        @Subscribe
        public void changePage(ChangePageEvent event) {
            // Scrolls to the requested row and column with animation.
            pager.setCurrentItem(event.row, event.column, true);
        }

        @Subscribe
        public void authenticationStatus(AuthenticationStatusEvent event) {
            // false shows the login page; true hides it and rebuilds the grid.
            if (!event.isAuthenticated()) {
                initLoginNow();
            } else {
                initSelectWorkout();
                resetAdapter();
            }
        }

        @Subscribe
        public void updatePagesOnWorkoutSelected(WorkoutSelectedEvent event) {
            // event.activity is read first, so by the time the flag is evaluated event is non-null
            // and true is passed.
            adapter.updatePagesOnWorkoutSelected(event.activity, event != null);
        }

        @Subscribe
        public void updatePagesOnWorkoutStarted(WorkoutStartedEvent event) {
            // Otto does not deliver null events, so the flag passed is true.
            adapter.updatePagesOnWorkoutStarted(event != null);
        }

        @Subscribe
        public void updatePagesOnWorkoutEnded(WorkoutEndedEvent event) {
            adapter.updatePagesOnWorkoutEnded(event != null);
        }

        @Subscribe
        public void onWorkoutSummaryEvent(WorkoutSummaryEvent event) {
            // Passes the message unchanged to the adapter.
            adapter.onWorkoutSummaryEvent(event.message);
        }
    }
}
