/*
 * Shows a dashboard for a user, either the signed-in user or someone else, on top of
 * BaseActigraphyDashboardFragment. The loader callbacks arrive through injection, and
 * onCreateViewSafe gives each one a listener object built around this fragment, so loader results
 * come back here. fetchPage starts the user loader for mRef, and a successful fetch hides the
 * spinner that fetchPage may have shown. Between onStartSafe and onStopSafe the fragment is
 * registered on the event bus and connected to the Google Fit manager. onStopSafe tears this down
 * along with the five loaders. The header, profile and feed sections are built on request from the
 * current-user flag and the loaded dashboard data.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedPagerAdapter2;
import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.model.FeedHeaderItem;
import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileSection;
import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.onboarding.checks.OnboardingChecker;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class UserDashboardFragment extends BaseActigraphyDashboardFragment<GetUserProfileLoaderCallbacks, UserProfileSection, FeedPagerAdapter2, User> {

    /**
     * getTrackViewAnalyticKey reads this to check whether onboarding is complete.
     */
    @Inject protected SharedPreferencesUtils mSharedPreferences;
    @Inject GetUserProfileLoaderCallbacks mProfileCallbacks;
    @Inject GetUserLoaderCallbacks mUserLoaderCallbacks;
    @Inject CacheFileLoaderCallbacks mCacheFileLoaderCallbacks;
    @Inject GetFriendshipsLoaderCallbacks mFriendshipCallbacks;
    @Inject GetPagesLoaderCallbacks mFollowingPagesCallbacks;
    @Inject GoogleFitManager googleFitManager;

    /**
     * One handler is created with the fragment and kept, so the object that onStartSafe registers
     * is the same one that onStopSafe unregisters.
     */
    private UserEventHandler mUserEventHandler = new UserEventHandler(this);

    /*package*/ EntityList<User> mFetchedFriendshipUsers = null;
    /*package*/ FollowingPagesResponse mFetchedFollowingPages = null;

    boolean  mHasActigraphyRefreshed = false;

    /**
     * The ref is stored in the arguments bundle under "key_ref". The arguments survive the system
     * recreating the fragment, which constructor parameters would not.
     */
    public static Fragment newInstance(EntityRef<User> ref) {
        Bundle args = new Bundle();
        args.putParcelable("key_ref", ref);

        UserDashboardFragment fragment = new UserDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Each call builds a new listener that wraps this fragment, so a recreated view gets fresh
        // listeners for all five callbacks.
        mCacheFileLoaderCallbacks.setListener(getCacheFileListener());
        mProfileCallbacks.setListener(getProfileListener());
        mUserLoaderCallbacks.setListener(getUserListener());
        mFriendshipCallbacks.setListener(getFriendshipsListener());
        mFollowingPagesCallbacks.setListener(getFollowingPagesListener());

        return view;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
    }


    @Override
    public void onStartSafe() {
        // super runs first, then the event handler is registered and Google Fit is connected with
        // the host activity. onStopSafe undoes both before calling super.
        super.onStartSafe();
        mEventBus.register(mUserEventHandler);
        googleFitManager.connect(getActivity());
    }

    @Override
    public void onStopSafe() {
        // Unregistering first means no bus event reaches the handler while the loaders are being
        // destroyed.
        mEventBus.unregister(mUserEventHandler);

        mCacheFileLoaderCallbacks.destroyLoader(getLoaderManager());
        mFriendshipCallbacks.destroyLoader(getLoaderManager());
        mFollowingPagesCallbacks.destroyLoader(getLoaderManager());
        mProfileCallbacks.destroyLoader(getLoaderManager());
        mUserLoaderCallbacks.destroyLoader(getLoaderManager());

        googleFitManager.disconnect();

        // super runs last here, mirroring onStartSafe, where it runs first.
        super.onStopSafe();
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        // The result stays null unless a key applies. Once the dashboard is fetched, the current
        // user yields "Dashboard" only while onboarding is incomplete and null after it is
        // complete, and any other user yields "Other_Dashboard". Before the fetch the result is
        // null.
        String analyticsKey = null;

        if (mHasFetchedDashboard) {
            if (mIsCurrentUser) {
                if (!OnboardingChecker.isOnboardingComplete(mSharedPreferences)) {
                    analyticsKey = "Dashboard";
                }
            } else {
                analyticsKey = "Other_Dashboard";
            }
        }

        return analyticsKey;
    }

    @Override
    protected void fetchPage() {
        // This cast assumes the host activity is a BaseActivity. The spinner is skipped while that
        // activity is in the background, but the user loader is started either way.
        if (!((BaseActivity) getActivity()).isBackgrounded()) {
            showSpinner();
        }

        mUserLoaderCallbacks.startUserLoader(getLoaderManager(), mRef);
    }

    @Override
    protected void onDashboardDataFetchedSuccess(DashboardData dashboardData) {
        super.onDashboardDataFetchedSuccess(dashboardData);
        // The spinner is hidden after the base class has handled the data, and this happens even
        // if fetchPage never showed it.
        hideSpinner();
    }

    @Override
    protected GetUserProfileLoaderCallbacks getProfileCallbacks() {
        return mProfileCallbacks;
    }


    @Override
    protected FeedHeaderSection getFeedHeaderListItem() {
        String defaultTitle =
                BaseApplication.getInstance().getApplicationContext().getResources().getString(
                        R.string.dashboard_header_feed);
        String personalizedTitle = null;

        if (!mIsCurrentUser) {
            // For another user the name comes from the loaded dashboard data, so mDashboardData
            // must already be set at this point. For the current user the name stays null.
            personalizedTitle = mDashboardData.getUser().getFirstName();
        }
        // Example: a first name of " Jo " is trimmed and becomes "Jo's " followed by the default
        // feed title. A null name, or the current user, leaves the default title unchanged.
        if (personalizedTitle != null) {
            personalizedTitle = personalizedTitle.trim() + "'s " + defaultTitle;
        } else {
            personalizedTitle = defaultTitle;
        }

        return new FeedHeaderSection(new FeedHeaderItem(personalizedTitle, false));
    }

    @Override
    protected FeedPagerAdapter2 getFeedPagerAdapter() {
        // A new adapter tied to mRef is created on every call, using this fragment's fragment
        // manager.
        return new FeedPagerAdapter2(getFragmentManager(), mRef, false);
    }

    public UserLoaderCallback getUserListener() {
        return new UserCallbackListener(this);
    }

    @Override
    protected UserProfileSection getProfileListItem() {
        UserProfileItem userProfileItem = new UserProfileItem(mRef);
        // The profile item is marked selected only when the dashboard belongs to the signed-in
        // user.
        userProfileItem.setSelected(mIsCurrentUser);

        return new UserProfileSection(getActivity(), userProfileItem);
    }

    @Override
    public BaseProfileActionsHeaderSection getProfileActionsListItem() {
        // The first flag is always true here. The second tells the item whether this dashboard
        // belongs to the current user.
        UserProfileActionsItem actionsItem = new UserProfileActionsItem(true, mIsCurrentUser);
        return new UserProfileActionsHeaderSection(getActivity(), actionsItem);
    }

    protected ProfileLoaderListener<UserProfileItem> getProfileListener() {
        return new ProfileCallbackListener(this);
    }

    public void updateFollowingCountWithAutoFollows(int count) {
        // Only update the header when a profile section with an item is showing
        if (mDashboardHeader.getProfileSection() != null && mDashboardHeader.getProfileSection().getItem() != null) {
            ((UserProfileItem)mDashboardHeader.getProfileSection().getItem()).setFollowingCount(count);
            // The count is set on the item first and the section refreshed afterwards, so the
            // refresh sees the new value.
            mDashboardHeader.getProfileSection().refreshSection();
        }
    }

    protected CacheFileCallback getCacheFileListener() {
        return new CacheFileCallbackListener(this);
    }

    private FriendshipsLoader getFriendshipsListener() {
        return new FriendshipsCallbackListener(this);
    }

    private AthletesListener getFollowingPagesListener() {
        return new FollowingPagesCallbackListener(this);
    }

}
