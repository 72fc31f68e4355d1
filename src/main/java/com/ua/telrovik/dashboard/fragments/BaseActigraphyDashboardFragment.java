/*
 * Abstract dashboard fragment that adds a step-tracking (actigraphy) block to the dashboard header
 * and reshapes that header from the page's tracking state. After the superclass fetches dashboard
 * data, onDashboardDataFetchedSuccess either starts a 24-hour actigraphy load or moves straight to
 * a "no actigraphy" state. setupDashboardHeaderForActigraphyState then stores the state, rebuilds
 * the header sections, sets the share button and actigraphy views, and
 * onDashboardHeaderSetupComplete sizes the header, builds the feed pager, fetches dashboard data
 * and may scroll the profile away. The state field and the actigraphy collection are shared by
 * these steps. Loader listeners are attached when the view is created, and the event handler is
 * registered only between start and stop.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedPagerAdapter;
import com.ua.telrovik.dashboard.loaders.ActigraphyListener;
import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.dashboard.model.ActigraphyItem;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.model.StepsHeaderItem;
import com.ua.telrovik.dashboard.sections.ActigraphySection;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.telrovik.dashboard.sections.StepsHeaderSection;
import com.ua.telrovik.graph.Actigraphy.data.ActigraphyData;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.settings.loaders.ActigraphySettingsListener;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseActigraphyDashboardFragment<PROFILE_CALLBACKS extends BaseProfileLoaderCallbacks, LIST_ITEM extends BaseProfileSection, FEED_PAGER extends FeedPagerAdapter<ENTITY>, ENTITY> extends BaseDashboardFragment<PROFILE_CALLBACKS, LIST_ITEM, FEED_PAGER, ENTITY> {

    @Inject GetActigraphyLoaderCallbacks mActigraphyCallbacks;
    @Inject GetActigraphySettingsLoaderCallbacks mActigraphySettingsCallbacks;
    @Inject SharedPreferencesUtils mSharedPreferences;

    /**
     * Assigned outside this class. It is read without a null check in both show-actigraphy states,
     * so it must be set before either state is applied.
     */
    EntityList<Actigraphy> mActigraphyCollection;
    /**
     * Starts as UNKNOWN, which makes setupDashboardHeaderForActigraphyState return early until a
     * real state is known.
     */
    ActigraphyState mCurrentActigraphyState = ActigraphyState.UNKNOWN;

    /**
     * A single handler is kept so that exactly the same instance is unregistered in onStopSafe as
     * was registered in onStartSafe.
     */
    private DashboardEventHandler mEventHandler = new DashboardEventHandler(this);

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // Each view creation builds fresh listeners bound to this fragment. This replaces any
        // listener left over from an earlier view.
        mActigraphyCallbacks.setListener(getActigraphyListener());
        mActigraphySettingsCallbacks.setListener(getActigraphySettingsListener());
        return v;
    }

    @Override
    public void onStartSafe() {
        // Registering before the superclass start runs means the handler is already subscribed to
        // any events that start logic posts.
        mEventBus.register(mEventHandler);
        super.onStartSafe();
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(mEventHandler);
        // Both loaders are stopped with the event handler, so actigraphy and settings results are
        // not pursued while the fragment is stopped.
        mActigraphyCallbacks.stopLoader(this.getLoaderManager());
        mActigraphySettingsCallbacks.stopLoader(this.getLoaderManager());
        super.onStopSafe();
    }

    /**
     * Returns false by default. Subclasses that return true get a chevron on the steps header and
     * allow the saved collapsed preference to be applied after setup.
     */
    protected boolean canCollapseActigraphy() { return false; }

    @Override
    protected void setupDashboardHeaderSection(DashboardData dashboardData) {

        // The list is raw because it mixes section types. Sections appear in order: profile
        // actions, profile, optional steps header and actigraphy, then feed header.
        List listOfSections = new ArrayList<>();

        listOfSections.add(getProfileActionsListItem());
        listOfSections.add(getProfileListItem());

        // The steps and actigraphy sections are left out only for the three hide states. Every
        // other state keeps them, including UNKNOWN and CONNECTED_SHOW_NO_ACTIGRAPHY.
        boolean showActigraphyNoData = !(mCurrentActigraphyState == ActigraphyState.PAGE_HAS_NO_ACTIGRAPHY
                || mCurrentActigraphyState == ActigraphyState.DISCONNECTED_HIDE_NO_ACTIGRAPHY
                || mCurrentActigraphyState == ActigraphyState.ERROR_HIDE_NO_ACTIGRAPHY);

        if (showActigraphyNoData) {
            listOfSections.add(getStepsHeaderListItem(mIsCurrentUser, canCollapseActigraphy()));
            listOfSections.add(getActigraphyListItem(getActivity(), mDashboardData.getPage().getUserRef(), mIsCurrentUser));
        }

        listOfSections.add(getFeedHeaderListItem());

        mDashboardHeader.setupTopSection(listOfSections, mDashboardStickyHeaderContainer);
    }

    @Override
    protected void onDashboardDataFetchedSuccess(DashboardData data) {
        // A non-null actigraphy reference is the only signal used to decide whether the page owner
        // has tracking data to load.
        boolean pageBelongstoTrackingUser = data.getPage().getActigraphyRef() != null;

        clearRetryCallbacks();

        if (pageBelongstoTrackingUser) {
            fetchActigraphy();
        } else {
            // Pages without a tracker skip loading entirely and set up the header immediately in
            // its collapsed, no-actigraphy form.
            setupDashboardHeaderForActigraphyState(ActigraphyState.PAGE_HAS_NO_ACTIGRAPHY);
        }
    }

    protected void fetchActigraphy() {
        final Date endDate = new Date();
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an int. For example, an end time of
        // 10:00 today gives a start time of 10:00 yesterday, a rolling day rather than a calendar
        // day.
        Date startDate = new Date(endDate.getTime() - 1000 * 60 * 60 * 24);

        mActigraphyCallbacks.startLoader(getLoaderManager(), mDashboardData.getPage().getUserRef(), startDate, endDate);
    }

    private ActigraphyListener getActigraphyListener() {
        return new ActigraphyListenerImpl(this);
    }

    /**
     * Not called within this class. It starts the settings loader whose results reach the settings
     * listener created in getActigraphySettingsListener.
     */
    final void fetchConnections() {
        mActigraphySettingsCallbacks.initLoader(this.getLoaderManager());
    }

    private ActigraphySettingsListener getActigraphySettingsListener() {
        return new ActigraphySettingsListenerImpl(this);
    }

    /**
     * There are several states in which we setup the dashboard header. We make some assumptions based on these
     * states to provide the user with some clear feedback about their account connections/actigraphy data flow.
     *
     * @param targetState the state in which the dashboard is intending to represent the requested actigraphy data
     */
    final void setupDashboardHeaderForActigraphyState(ActigraphyState targetState) {
        // The state is stored before the UNKNOWN check, so an UNKNOWN call still overwrites
        // whatever state was set earlier.
        mCurrentActigraphyState = targetState;
        if (mCurrentActigraphyState == ActigraphyState.UNKNOWN) {
            // An unknown state means that there isn't enough information yet to determine the actual state.
            // Just return and wait for another call once information is received that we can determine the actual
            // state.
            return;
        }

        // There has to be a state here. Setup the dashboard header accordingly
        setupDashboardHeaderSection(mDashboardData);

        // The three hide states have no case here. They only get the rebuilt sections and the
        // completion step.
        switch (mCurrentActigraphyState) {
            case CURRENT_USER_ONBOARDING_SHOW_ACTIGRAPHY:
                mDashboardHeader.setShareButtonState(true, false);
                mDashboardHeader.getActigraphySection().setShowTrackerDeviceConnectedView(false);
                // Onboarding also checks that the collection is non-empty before asking whether it
                // has data; the connected case below relies on hasData alone.
                if (mActigraphyCollection.getSize() > 0 && ActigraphyDataUtil.hasData(mActigraphyCollection.getAll())) {
                    updateActigraphyUi(new ActigraphyData(mSharedPreferences, mActigraphyCollection, mIsCurrentUser));
                } else {
                    setNoDataActigraphy();
                }
                break;
            case CURRENT_USER_DISCONNECTED_SHOW_CONNECT_DEVICES:
                mDashboardHeader.getActigraphySection().setShowTrackerDeviceConnectedView(true);
                mDashboardHeader.getActigraphySection().refreshSection();
                mDashboardHeader.setShareButtonState(true, false);
                mDashboardHeader.getStepsHeaderSection().refreshSection();
                break;
            case CONNECTED_SHOW_ACTIGRAPHY:
                // Only in this state does the share button setting depend on whether the viewer
                // owns the page.
                if (mIsCurrentUser) {
                    mDashboardHeader.setShareButtonState(false, true);
                } else {
                    mDashboardHeader.setShareButtonState(true, false);
                }

                mDashboardHeader.getActigraphySection().setShowTrackerDeviceConnectedView(false);

                if (ActigraphyDataUtil.hasData(mActigraphyCollection.getAll())) {
                    updateActigraphyUi(new ActigraphyData(mSharedPreferences, mActigraphyCollection, mIsCurrentUser));
                } else {
                    setNoDataActigraphy();
                }
                break;
            case CONNECTED_SHOW_NO_ACTIGRAPHY:
                mDashboardHeader.getActigraphySection().setShowTrackerDeviceConnectedView(false);
                mDashboardHeader.setShareButtonState(true, false);
                break;
        }
        // Reached for every state except UNKNOWN, so each real state change resizes the header and
        // fetches dashboard data again.
        onDashboardHeaderSetupComplete();
    }

    /**
     * Derives the header height from the state through setHeaderHeight, whose return value is
     * written back into the layout params. The second and third flags are (true, false) for
     * onboarding, (true, true) for disconnected, and (false, false) for the hide states. Both
     * CONNECTED states have no case and keep the current height.
     */
    private void onDashboardHeaderSetupComplete() {
        // Get the state to determine the header height
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) mDashboardHeader.getLayoutParams();
        switch (mCurrentActigraphyState) {
            case CURRENT_USER_ONBOARDING_SHOW_ACTIGRAPHY:
                headerParams.height = mDashboardHeader.setHeaderHeight(getContext(),
                                                                       mDashboardData.getPage().getPageType() != PageTypeEnum.PERSONAL,
                                                                       true,
                                                                       false,
                                                                       mIsCurrentUser);
                mDashboardHeader.setLayoutParams(headerParams);
                break;
            case CURRENT_USER_DISCONNECTED_SHOW_CONNECT_DEVICES:
                headerParams.height = mDashboardHeader.setHeaderHeight(getContext(),
                                                                       mDashboardData.getPage().getPageType() != PageTypeEnum.PERSONAL,
                                                                       true,
                                                                       true,
                                                                       mIsCurrentUser);
                mDashboardHeader.setLayoutParams(headerParams);
                break;
            case PAGE_HAS_NO_ACTIGRAPHY:
            case DISCONNECTED_HIDE_NO_ACTIGRAPHY:
            case ERROR_HIDE_NO_ACTIGRAPHY:
                headerParams.height = mDashboardHeader.setHeaderHeight(getContext(),
                                                                       mDashboardData.getPage().getPageType() != PageTypeEnum.PERSONAL,
                                                                       false,
                                                                       false,
                                                                       mIsCurrentUser);
                mDashboardHeader.setLayoutParams(headerParams);
                break;
        }

        // Collapsing needs both the subclass opt-in and the stored preference. A true preference
        // alone has no effect.
        if (canCollapseActigraphy() && mSharedPreferences.isActigraphySectionCollapsed()) {
            mDashboardHeader.collapseActigraphySection();
        }

        // The feed pager and data fetch come only after the header height is final, so the feed is
        // laid out against the resized header.
        setupFeedsPager();
        fetchDashboardData(mDashboardData.getPage());

        final boolean isOnboarding = mCurrentActigraphyState == ActigraphyState.CURRENT_USER_ONBOARDING_SHOW_ACTIGRAPHY;
        final boolean isSetupForProfileHidden;
        isSetupForProfileHidden = mCurrentActigraphyState == ActigraphyState.CURRENT_USER_ONBOARDING_SHOW_ACTIGRAPHY
                || mCurrentActigraphyState == ActigraphyState.CONNECTED_SHOW_ACTIGRAPHY
                || mCurrentActigraphyState == ActigraphyState.CONNECTED_SHOW_NO_ACTIGRAPHY;

        // For the current user, onboarding always scrolls the profile off screen. The two
        // connected states scroll only if the activity has not been backgrounded; for example,
        // CONNECTED_SHOW_ACTIGRAPHY after returning from background leaves the profile visible.
        if (mIsCurrentUser && (isOnboarding || (!hasActivityBeenBackgrounded() && isSetupForProfileHidden))) {
            scrollProfileOffScreen(true);
        }
    }

    private void setNoDataActigraphy() {
        // The constructor without a collection builds an empty data set, so the steps count shown
        // comes from this empty set.
        final ActigraphyData data = new ActigraphyData(mSharedPreferences, mIsCurrentUser);
        updateActigraphyUi(data);
        mDashboardHeader.getActigraphySection().refreshSection();
    }

    private void updateActigraphyUi(ActigraphyData data) {
        // The data is refreshed with current preferences and ownership before anything reads it.
        // The step total passed to the header therefore reflects that update.
        data.update(mSharedPreferences, mIsCurrentUser);
        mDashboardHeader.getActigraphySection().refreshActigraphyData(data);
        setStepsHeaderCount(data.getTotalSteps());
        mDashboardHeader.getActigraphySection().refreshSection();
        mDashboardHeader.getStepsHeaderSection().refreshSection();
    }

    private void setStepsHeaderCount(int count) {
        mDashboardHeader.getStepsHeaderSection().setSteps(count);
    }

    public static StepsHeaderSection getStepsHeaderListItem(boolean isCurrentUser, boolean showChevron) {
        // The title is the string resource in upper case, and steps start at 0 until
        // updateActigraphyUi sets the real total.
        return new StepsHeaderSection(new StepsHeaderItem(BaseApplication.getInstance().getApplicationContext().getString(R.string.dashboard_header_actigraphy).toUpperCase(), 0, isCurrentUser, showChevron));
    }

    /**
     * Static so the section can be built from an activity and user reference without a fragment
     * instance.
     */
    public static ActigraphySection getActigraphyListItem(FragmentActivity activity, EntityRef<User> userRef, boolean isCurrentUser) {
        return new ActigraphySection(activity, new ActigraphyItem(userRef, isCurrentUser));
    }

}
