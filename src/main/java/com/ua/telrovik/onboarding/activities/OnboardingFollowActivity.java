/*
 * Shows a grid of athletes during onboarding, lets the user pick some, and follows them together
 * with ids passed in by the caller. start and startFollowOnly put the preselected id set, and for
 * the second also the follow-only flag, into the intent. onActivityCreated reads them back, hooks
 * up the loader listener, grid adapter and scroll listener, and starts loading. The next button
 * hands every chosen page to MultiPostFollowersService; next and skip then either finish, in
 * follow-only mode, or move on to the contacts step. The bus listener is registered only between
 * onStartChecks and onStopCleanup.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.onboarding.adapters.AthleteGridAdapter;
import com.ua.telrovik.onboarding.items.OnboardingAthleteItem;
import com.ua.telrovik.onboarding.loader.AthletesLoaderListener;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks;
import com.ua.telrovik.onboarding.services.MultiPostFollowersService;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageRef;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class OnboardingFollowActivity extends BaseActivity {
    private static final String SELECTED_ATHLETES_KEY =
            "selected_athletes_from_interests_key";
    private static final String FOLLOW_ONLY_KEY =
            "follow_only_key";

    @Inject GetOnboardingAthletesLoaderCallbacks mOnboardingAthleteLoaderCallbacks;
    @Inject SharedPreferencesUtils mSharedPreference;
    @Inject UserManager mUserManager;

    @InjectView(R.id.athletes_gridview) GridView mGridView;

    List<OnboardingAthleteItem> pageItems = new ArrayList<>();
    AthleteGridAdapter adapter;
    int loaderId;
    boolean loaded;

    /**
     * Ids chosen before this screen, read from the intent; the set must be non-null when next is
     * clicked, since addAll throws on a null collection.
     */
    HashSet<String> selectedAthletes;

    /**
     * True only when started through startFollowOnly; it leaves the tour state untouched and makes
     * next and skip finish instead of opening the contacts step.
     */
    private boolean followOnly;

    public static void start(Context context, HashSet<String> athleteIds) {
        Intent i = new Intent(context, OnboardingFollowActivity.class);
        i.putExtra(SELECTED_ATHLETES_KEY, athleteIds);

        context.startActivity(i);
    }

    public static void startFollowOnly(Context context, HashSet<String> athleteIds) {
        Intent i = new Intent(context, OnboardingFollowActivity.class);
        i.putExtra(SELECTED_ATHLETES_KEY, athleteIds);
        i.putExtra(FOLLOW_ONLY_KEY, true);

        context.startActivity(i);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding_follow_pages;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The unchecked cast relies on both start methods putting a HashSet under this key; the
        // value is null if the extra is absent.
        selectedAthletes = (HashSet<String>)getIntent().getSerializableExtra(SELECTED_ATHLETES_KEY);
        followOnly = getIntent().getBooleanExtra(FOLLOW_ONLY_KEY, false);

        // The listener is set before loadAthletes so that the first load result has somewhere to
        // go.
        mOnboardingAthleteLoaderCallbacks.setListener(retryPendingLoaders());

        adapter = new AthleteGridAdapter(this);
        mGridView.setOnScrollListener(logout());
        mGridView.setAdapter(adapter);
        adapter.initialize();
        loadAthletes();

        // Only the full onboarding flow records that the tour has reached the athletes step.
        if (!followOnly) {
            mSharedPreference.setChooseInterestsTourState(ChooseInterestsTourState.ATHLETES);
        }
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        mEventBus.register(busListener);
    }

    @Override
    protected void onStopCleanup() {
        mEventBus.unregister(busListener);
        super.onStopCleanup();
        // The loader is torn down after the base cleanup on every stop.
        mOnboardingAthleteLoaderCallbacks.destroyLoader(getSupportLoaderManager());
    }

    @OnClick(R.id.onboarding_next_button) protected void createUpgradeLoaderCallbacks() {
        // Follows every page the user selected in the grid plus every preselected id. Nothing is
        // de-duplicated, so an id present in both is added twice.
        ArrayList<EntityRef<Page>> entityRefList = new ArrayList<>();
        // Example: grid items A and B with only B selected, plus preselected ids x and y, give the
        // list [B, x, y].
        for (OnboardingAthleteItem athlete : pageItems) {
            if (athlete.getSelected()) {
                entityRefList.add(athlete.getPageRef());
            }
        }

        ArrayList<String> extraAthletes = new ArrayList<>();
        extraAthletes.addAll(selectedAthletes);
        for (String id : extraAthletes) {
            entityRefList.add(PageRef.getBuilder().setId(id).build());
        }

        // Follows are sent for the current user's ref; an empty list is still passed to the
        // service.
        MultiPostFollowersService.startPostFollowers(this, entityRefList, mUserManager.getCurrentUserRef());
        if (followOnly) {
            finish();
        } else {
            OnboardingAddContactsActivity.launch(this);
        }
    }

    @OnClick(R.id.onboarding_follow_pages_skip) protected void checkForceUpgrade() {
        if (followOnly) {
            finish();
        } else {
            OnboardingAddContactsActivity.launch(this);
        }
    }

    private AbsListView.OnScrollListener logout() {
        return new AthletesScrollListener(this);
    }

    private AthletesLoaderListener retryPendingLoaders() {
        return new AthletesLoaderCallbacks(this);
    }

    /* ================================================================================ */
    /* Network Leveraging */
    /* ================================================================================ */

    final void loadAthletes() {
        // loaderId is not assigned anywhere in this class, so here it keeps its default of 0.
        mOnboardingAthleteLoaderCallbacks.startLoading(getSupportLoaderManager(), loaderId);
    }

    /* ================================================================================ */
    /* Bus Events */
    /* ================================================================================ */

    FollowBusListener busListener = new FollowBusListener(this);

    public List<OnboardingAthleteItem> getPageItems() {
        return pageItems;
    }

    public boolean isLoaded() {
        return loaded;
    }

}
