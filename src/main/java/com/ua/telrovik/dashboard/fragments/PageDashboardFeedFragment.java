/*
 * Feed tab for a Page dashboard that always shows the page's own posts. Loads go through
 * mGetFeedLoaderCallbacks.loadForPageFeed: the initial load passes null, and later loads pass
 * mEntityList to continue from what is already held. A PageDashboardEventHandler is registered on
 * the event bus only between start and stop.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

public class PageDashboardFeedFragment extends BaseDashboardFeedFragment<Page> {
    /**
     * The position and page reference are stored in the arguments bundle under the keys the base
     * class reads.
     */
    public static PageDashboardFeedFragment newInstance(int position, EntityRef<Page> pageRef) {
        PageDashboardFeedFragment fragment = new PageDashboardFeedFragment();

        Bundle args = new Bundle();
        args.putInt("key_position", position);
        args.putParcelable("key_ref", pageRef);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Created once per fragment, so the same handler instance is registered and unregistered.
     */
    private PageDashboardEventHandler mEventHandler = new PageDashboardEventHandler(this);

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // Registration here and unregistration in onStopSafe keep the handler on the bus only
        // while the fragment is started.
        mEventBus.register(mEventHandler);
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(mEventHandler);
        super.onStopSafe();
    }

    @Override
    protected void fetchNextFeedData() {
        // Passing the current entity list lets the loader continue from the entries already shown.
        mGetFeedLoaderCallbacks.loadForPageFeed(getLoaderManager(), mRef, mEntityList);
    }

    @Override
    public FeedType getFeedType(int position) {
        // The position is ignored; a page has only its own posts feed.
        return FeedType.MY_POSTS;
    }

    @Override
    public void fetchInitialFeedData() {
        mGetFeedLoaderCallbacks.loadForPageFeed(getLoaderManager(), mRef, null);
    }

    final void redrawCoverPhoto() {
        // Redraws the cover photo by restoring the current scroll position.
        int pos = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        // With no rows laid out, there is no offset to restore and the call does nothing.
        if (v != null) {
            int top = v.getTop();
            // Re-applies the same row and pixel offset, so the visible content stays where it was.
            mListView.setSelectionFromTop(pos, top);
        }
    }
}
