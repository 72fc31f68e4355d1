package com.ua.telrovik.friendsfollowing.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.loaders.FollowingLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.SuggestionsLoader;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the users the current user follows plus suggested accounts; the find-more area is hidden
 * on this screen.
 */
public class FollowingFragment extends BaseFriendsFollowsFragment {

    private FollowingBusSubscriber eventSubscriber;
    EntityListRef<Page> nextSuggestionsRef;

    @Inject GetFollowingLoaderCallbacks mFollowingCallbacks;
    @Inject GetSuggestedFollowingLoaderCallbacks mSuggestedFollowingCallbacks;

    public static FollowingFragment newInstance() {
        return new FollowingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends_follows;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View returnedView = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Listeners are set here because onStartSafe, which runs after view creation, starts the
        // loads that report to them.
        mSuggestedFollowingCallbacks.setListener(createSuggestionsCallbacks());

        // A footer is attached when the adapter is set; ListView before API 19 allows later footer
        // changes only in that case. showLoadingFooter does nothing here because one footer is
        // already present.
        showNoContentFooter();
        showLoadingFooter();

        adapter = new FriendsFollowsAdapter(getActivity());
        // Starts from an empty section list before any data has loaded.
        List sections = new ArrayList();
        adapter.setSections(sections, null);
        mListView.setAdapter(adapter);

        // Leaves no footer, so the loading footer shown in onStartSafe can be attached.
        hideNoContentFooter();
        mListView.setSectionListViewScrollListener(createScrollListener());

        mFollowingCallbacks.setListener(createFollowingCallbacks());
        mFindMoreContainer.setVisibility(View.GONE);

        return returnedView;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();

        if (eventSubscriber == null) {
            eventSubscriber = new FollowingBusSubscriber(this);
        }
        // Paired with the unregister and reset in onStopSafe, so each start registers one
        // subscriber.
        mEventBus.register(eventSubscriber);

        // If we have been re-created then get the page data again.
        if (hasActivityBeenBackgrounded() == false || adapter.getFollowingCount() == 0) {
            // Reloads on a fresh start or when no followed users are held; a return from
            // background with data keeps it. Old suggestions are dropped before the default set is
            // requested again.
            showLoadingFooter();
            loadFollowing();
            adapter.clearSuggestions();
            loadDefaultSuggestions();
        }
    }

    @Override
    protected String getNoContentMessage() {
        return getString(R.string.friends_follows_no_follow);
    }

    @Override
    public void onStopSafe() {
        // Super is called last, after this fragment's loader and subscriber are released.
        mFollowingCallbacks.destroyLoader(getLoaderManager());

        if (eventSubscriber != null) {
            mEventBus.unregister(eventSubscriber);
            eventSubscriber = null;
        }

        super.onStopSafe();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Only this exact request and result pair clears both lists. Nothing is reloaded here;
        // onStartSafe reloads whenever getFollowingCount() is zero.
        if (requestCode == 2 && resultCode == 99999) {
            // Clear the adapter's data and refresh the list.
            adapter.clearFollowing();
            adapter.clearSuggestions();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Make a request to get the users followed by the current user.
     */
    final void loadFollowing() {
        // The cast selects the EntityRef overload of loadFollowingForUser for the null argument.
        mFollowingCallbacks.loadFollowingForUser(getLoaderManager(), (EntityRef) null);
    }

    /**
     * Create the callback needed to handle returning the followed users.
     *
     * @return An instance of our FollowingLoader callbacks.
     */
    private FollowingLoader createFollowingCallbacks() {
        return new FollowingHandler(this);
    }

    /**
     * Create the callback needed to handle scroll changes within the listview.
     *
     * @return An instance of our SectionListViewScrollListener callback.
     */
    private SectionListViewScrollListener createScrollListener() {
        return new FollowingScrollListener(this);
    }

    /**
     * Make a request for the default set of suggestions.
     */
    protected void loadDefaultSuggestions() {
        // A null page ref asks for the default set; loadSuggestedFollowing passes a ref to fetch a
        // given page.
        mSuggestedFollowingCallbacks.startLoading(getLoaderManager(), (EntityListRef<Page>) null);
    }

    protected void loadSuggestedFollowing(EntityListRef<Page> pageRef) {
        mSuggestedFollowingCallbacks.startLoading(getLoaderManager(), pageRef);
    }

    /**
     * Create the callbacks needed to handle the suggested accounts.
     *
     * @return A new instance of SuggestionsLoader.
     */
    protected SuggestionsLoader createSuggestionsCallbacks() {
        return new FollowingSuggestionsHandler(this);
    }

}
