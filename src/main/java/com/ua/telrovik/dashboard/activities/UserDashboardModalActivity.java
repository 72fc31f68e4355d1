/*
 * Modal screen showing one user's dashboard. Callers launch it through start or startForResult,
 * which pass the user reference under the "key_user" extra. On creation the activity reads that
 * reference back, points the injected user-loader callbacks at itself, starts the loader, and
 * attaches a UserDashboardFragment for the same user. The loader is destroyed when the activity
 * stops, and the back key returns a special result when the fragment reports that it needs a
 * refresh.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.FeedScrollListener;
import com.ua.telrovik.dashboard.fragments.UserDashboardFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class UserDashboardModalActivity extends BaseDashboardModalActivity {

    @Inject UserManager mUserManager;
    @Inject GetUserLoaderCallbacks mUserCallbacks;

    private EntityRef<User> userRef;
    private UserDashboardFragment dashboardFragment;

    public static void start(Context context, EntityRef<User> entityRef) {
        Intent intent = new Intent(context, UserDashboardModalActivity.class);
        intent.putExtra("key_user", entityRef);
        context.startActivity(intent);
    }

    /**
     * Same as start, but launched for a result with request code 2, so the caller receives the
     * code set in onBackPressed.
     */
    public static void startForResult(FragmentActivity context, EntityRef<User> entityRef) {
        Intent intent = new Intent(context, UserDashboardModalActivity.class);
        intent.putExtra("key_user", entityRef);
        context.startActivityForResult(intent, 2);
    }

    @Override
    protected ActionBarTarget getActionBarTarget() {
        return ActionBarTarget.PROFILE;
    }

    @Override
    protected void prepareMenu(Menu menu) {
        // Do nothing
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Intent intent = getIntent();
        // Reads the reference stored by start or startForResult; an intent without the extra
        // yields null, which is then passed to both the loader and the fragment.
        userRef = intent.getParcelableExtra("key_user");

        // The listener is set before the loader starts so that its first results already reach
        // this activity.
        mUserCallbacks.setListener(createUserLoaderCallbacks());
        mUserCallbacks.startUserLoader(getSupportLoaderManager(), userRef);

        dashboardFragment = (UserDashboardFragment) UserDashboardFragment.newInstance(userRef);
        // addFragmentIfAbsent may keep a fragment already in the container, so the returned
        // instance replaces the fresh one and the scroll listener goes to the fragment actually
        // shown.
        dashboardFragment = addFragmentIfAbsent(dashboardFragment, R.id.dashboard_modal_container);
        dashboardFragment.setOnFeedScrollListener(createFeedScrollListener());
    }

    public FeedScrollListener createFeedScrollListener() {
        return new FeedScrollListenerImpl(this);
    }

    private UserLoaderCallback createUserLoaderCallbacks() {
        return new UserDashboardUserLoaderCallback(this);
    }

    @Override
    protected String getActionBarTitle() { return null; }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        // Tears down the loader started in onActivityCreated, so the next creation starts a fresh
        // one.
        mUserCallbacks.destroy(getSupportLoaderManager());
    }

    @Override
    protected ActionBarStyle getActionBarStyle() {
        return ActionBarStyle.CUSTOM;
    }

    @Override
    protected int getMenuResId() {return 0;}

    @Override
    public void onBackPressed() {

        // If the fragment reports changes, the activity finishes with result code 99999 and hands
        // back its own launch intent, which still carries the user extra; otherwise normal back
        // handling applies.
        if(dashboardFragment.needsRefresh()) {
            setResult(99999, getIntent());
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
