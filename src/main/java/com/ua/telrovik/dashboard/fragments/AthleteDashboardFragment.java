/*
 * Builds the dashboard for an athlete's Page on top of BaseActigraphyDashboardFragment, supplying
 * the profile, feed header, feed pager and action sections for it. Four injected loader callbacks
 * get their listeners when the view is created. On stop, all four loaders are destroyed and the
 * event handler registered on start is unregistered. Page data is loaded through the base class's
 * page loader callbacks and its reference mRef.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.BrandFeedPagerAdapter;
import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.FollowersListener;
import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.model.FeedHeaderItem;
import com.ua.telrovik.dashboard.model.ProfileActionsItem;
import com.ua.telrovik.dashboard.sections.AthleteProfileSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public class AthleteDashboardFragment extends BaseActigraphyDashboardFragment<GetAthleteProfileLoaderCallbacks,
        AthleteProfileSection,
        BrandFeedPagerAdapter,
        Page> {

    @Inject GetAthleteProfileLoaderCallbacks mProfileCallbacks;
    @Inject GetPageFollowUsersLoaderCallbacks mUsersCallbacks;
    @Inject GetPagesLoaderCallbacks mTeamsCallbacks;
    @Inject GetPagesLoaderCallbacks mFollowingCallbacks;

    /**
     * One handler instance is created per fragment, so the object unregistered in onStopSafe is
     * the same one registered in onStartSafe.
     */
    private ProfileEventHandler mEventHandler = new ProfileEventHandler(this);

    /**
     * The page reference is stored under "key_ref". A null ref is stored as is.
     */
    public static Fragment newInstance(EntityRef<Page> ref) {
        Bundle b = new Bundle();
        b.putParcelable("key_ref", ref);
        Fragment fragment = new AthleteDashboardFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first. Each listener is a new object wrapping this fragment and
        // is set once per created view.
        final View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

        mProfileCallbacks.setListener(getProfileListener());
        mUsersCallbacks.setListener(getFollowersListener());
        mTeamsCallbacks.setListener(getTeamsListener());
        mFollowingCallbacks.setListener(getFollowingListener());

        return v;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(mEventHandler);
    }

    @Override
    public void onStopSafe() {
        // The event handler is unregistered before the loaders are torn down. super runs last, so
        // the base class stops only after this subclass has cleaned up.
        mEventBus.unregister(mEventHandler);
        mProfileCallbacks.destroyLoader(getLoaderManager());
        mUsersCallbacks.destroyLoader(getLoaderManager());
        mTeamsCallbacks.destroyLoader(getLoaderManager());
        mFollowingCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Athlete_Dashboard";
    }

    @Override
    protected void fetchPage() {
        mPageLoaderCallbacks.loadForPage(getLoaderManager(), mRef);
        showSpinner();
    }

    @Override
    protected GetAthleteProfileLoaderCallbacks getProfileCallbacks() {
        return mProfileCallbacks;
    }

    @Override
    protected FeedHeaderSection getFeedHeaderListItem() {
        // Requires mDashboardData to hold an entity. The formatted title is trimmed and joined
        // with "'s " to the feed header string, so "Sam " and "Feed" give "Sam's Feed". A null
        // name falls back to the plain header string.
        String postFeedHeader = BaseApplication.getInstance().getApplicationContext().getString(R.string.dashboard_header_feed);
        String athleteName = UserUtils.formatName(mDashboardData.getEntity().getTitle());
        String feedHeader = athleteName != null ? athleteName.trim() + "'s " + postFeedHeader : postFeedHeader;
        return new FeedHeaderSection(new FeedHeaderItem(feedHeader, false));
    }

    @Override
    protected BrandFeedPagerAdapter getFeedPagerAdapter() {
        return new BrandFeedPagerAdapter(getFragmentManager(), mRef);
    }

    @Override
    protected void onDashboardDataFetchedSuccess(DashboardData data) {
        // The dashboard header is hidden before the base class handles the fetched data.
        this.hideDashboardHeader();
        super.onDashboardDataFetchedSuccess(data);
    }

    @Override
    protected AthleteProfileSection getProfileListItem() {
        return new AthleteProfileSection(getActivity(), new AthleteProfileItem());
    }

    @Override
    public PageProfileActionsHeaderSection getProfileActionsListItem() {
        ProfileActionsItem item = new ProfileActionsItem(true);
        return new PageProfileActionsHeaderSection(getActivity(), item);
    }

    /**
     * The profile, followers, teams and following listeners each wrap this fragment. Teams and
     * following use different listener classes even though both callbacks have the type
     * GetPagesLoaderCallbacks.
     */
    protected ProfileLoaderListener<AthleteProfileItem> getProfileListener() {
        return new ProfileListener(this);
    }

    private FollowersListener getFollowersListener() {
        return new AthleteFollowersListener(this);
    }

    private AthletesListener getTeamsListener() {
        return new TeamsListener(this);
    }

    private AthletesListener getFollowingListener() {
        return new FollowingListener(this);
    }
}
