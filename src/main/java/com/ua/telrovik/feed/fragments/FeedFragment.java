/*
 * Shows a user's feed as tabs in a ViewPager. onCreateSafe reads the user ref from the arguments.
 * onCreateViewSafe binds the views, attaches a FeedPagerAdapter, restores the last selected tab,
 * and links the tab strip. A bus subscriber is registered between start and stop so that post
 * clicks open the post screen. Tab changes are written back to SharedPreferencesUtils, so the same
 * tab reopens next time. Activity results are passed on to the pager adapter.
 */
package com.ua.telrovik.feed.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;
import com.ua.telrovik.feed.adapters.FeedPagerAdapter;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

/**
 * Feed fragment. Displays the feed tabs for the given user in a ViewPager.
 */
public class FeedFragment extends BaseFragment {

    @InjectView(R.id.feed_view_pager)
    ViewPager feedViewPager;

    @InjectView(R.id.feed_tabs)
    TabLayout tabs;

    @InjectView(R.id.feed_fab)
    FloatingActionButton feedFab;

    @Inject
    protected SharedPreferencesUtils mSharedPreferences;

    public static final String KEY_REF = "key_ref";
    /**
     * Masking the hash with 0xFFFF keeps the request code within 0 to 65535, the low 16 bits that
     * fragment request codes must fit in.
     */
    public static final int REQUEST_CODE = FeedFragment.class.hashCode() & 0xFFFF;
    protected EntityRef<User> ref;

    private boolean isCurrentUser;
    private static final String KEY_IS_CURRENT_USER = "isCurrentUser";

    private FeedItemSubscriber feedListener;

    private FeedPagerAdapter pagerAdapter;

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        // ref stays null when there are no arguments, for example when the fragment was not
        // created by newInstance.
        if (getArguments() != null) {
            ref = (EntityRef) getArguments().getParcelable(KEY_REF);
        }

        if (savedInstanceState != null) {
            // isCurrentUser is read back here and written in onSaveInstanceStateSafe, so it
            // survives recreation.
            isCurrentUser = savedInstanceState.getBoolean(KEY_IS_CURRENT_USER);
        }
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        startListening();
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        stopListening();
    }

    protected void startListening() {
        // The null checks make start and stop idempotent, and the subscriber exists only while the
        // fragment is started.
        if (feedListener == null) {
            feedListener = new FeedItemSubscriber();
            mEventBus.register(feedListener);
        }
    }

    protected void stopListening() {
        if (feedListener != null) {
            mEventBus.unregister(feedListener);
            feedListener = null;
        }
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Results, including those from the create-post screen opened with REQUEST_CODE, are
        // delegated to the pager adapter, which exists only after onCreateViewSafe has run.
        pagerAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, layout);

        // Keeping up to three pages alive on each side of the current one means switching tabs
        // does not rebuild neighbouring pages.
        feedViewPager.setOffscreenPageLimit(3);
        pagerAdapter = createPagerAdapter();
        feedViewPager.setAdapter(pagerAdapter);
        feedViewPager.addOnPageChangeListener(new PageChangeListener());
        // The adapter must be set before setCurrentItem, and the change listener is added first,
        // so the restored tab index is written back to preferences.
        feedViewPager.setCurrentItem(mSharedPreferences.getLastSelectedFeedTab());
        tabs.setupWithViewPager(feedViewPager);
        // The styling uses the same stored index as the selected page, so the highlighted tab
        // matches the page that is shown.
        FontUtils.styleTabs(getActivity(), feedViewPager, tabs, mSharedPreferences.getLastSelectedFeedTab());
        return layout;
    }

    protected FeedPagerAdapter createPagerAdapter() {
        // This is a protected hook, so subclasses can supply a different adapter; this version
        // uses the host's fragment manager and the ref read in onCreateSafe.
        return new FeedPagerAdapter(fragmentManager(), ref, true);
    }

    public FragmentManager fragmentManager() { return getFragmentManager(); }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    public static FeedFragment newInstance(EntityRef<User> ref) {
        Bundle args = new Bundle();
        // The ref is stored under KEY_REF, which is the key onCreateSafe reads back.
        args.putParcelable(KEY_REF, ref);
        FeedFragment pf = new FeedFragment();
        pf.setArguments(args);
        return pf;
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        outState.putBoolean(KEY_IS_CURRENT_USER, isCurrentUser);
    }

    @Optional
    @OnClick(R.id.feed_fab)
    public void onCreatePostClicked() {
        BaseApplication.getInstance().trackEvent("tap_create_post");
        // REQUEST_CODE identifies the result that comes back through onActivityResultSafe.
        startActivityForResult(new Intent(getActivity(), CreatePostActivity.class), REQUEST_CODE);
    }

    /**
     * Listens for Feed Item events
     */
    private class FeedItemSubscriber {

        /**
         * Listens for the Feed Item click event.
         * @param event the event.
         */
        @Subscribe
        public void onFeedItemClickedEvent(PostClickedEvent event) {
            BaseApplication.getInstance().trackEvent("tap_story_detail");
            // The post screen opens from the story carried by the clicked event, with false as its
            // flag.
            SinglePostActivity.startForResult(getActivity(), event.getActivityStory(), false);
        }
    }

    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Every page change overwrites the stored tab, which onCreateViewSafe restores.
            mSharedPreferences.setLastSelectedFeedTab(position);
        }
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Activity_Feed";
    }
}
