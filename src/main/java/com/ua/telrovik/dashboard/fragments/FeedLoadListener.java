package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.FeedListener;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.ArrayList;

/**
 * Adds a loaded page to a dashboard feed, leaving out the stories the user flagged, and keeps the
 * page's list for the next page. An empty first page shows the no-content footer.
 */
class FeedLoadListener implements FeedListener {

    private final BaseDashboardFeedFragment<?> fragment;

    FeedLoadListener(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedLoaded(FeedResponse response) {
        fragment.updatePendingFeedItemList(response.getItems());
        fragment.fetchPending();
        fragment.hideLoadingFooter();
        fragment.mListView.setIsFetchingNextFeedPage(false);
        if (response.getItems().isEmpty() && fragment.mFeedAdapter.getFeedItemCount() == 0) {
            fragment.showNoFeedFooter();
        } else {
            fragment.hideNoFeedFooter();
            ArrayList<BaseFeedItem> shown = new ArrayList<BaseFeedItem>();
            for (BaseFeedItem item : response.getItems()) {
                if (!fragment.mActivityStoryUtil.getFlaggedStoryIds().contains(item.getStory().getId())) {
                    shown.add(item);
                }
            }
            fragment.mFeedAdapter.addFeedItems(shown);
        }
        fragment.mEntityList = response.getActivities();
    }

    @Override
    public void onFeedLoadError(Exception exception, BaseLoaderCallbacks callbacks) {
        fragment.handleAuthenticationErrors(exception);
        fragment.handleNetworkErrors(exception, callbacks);
        fragment.hideLoadingFooter();
        fragment.showNoFeedFooter();
    }
}
