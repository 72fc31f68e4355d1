package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.activities.events.FetchSuggestedFriendsEvent;
import com.ua.telrovik.dashboard.activities.events.FlagInappropriateEvent;
import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.activities.events.RepostItemEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateLikeEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;

/**
 * What the cards of a dashboard feed ask for while it is started: the suggested friends, a story
 * changed, liked, deleted, flagged or to repost, a nag closed, a friend request sent.
 */
class FeedEventHandler {

    private final BaseDashboardFeedFragment<?> fragment;

    FeedEventHandler(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads the suggestions once; later cards get the kept list.
     */
    @Subscribe
    public void fetchSuggestedFriends(FetchSuggestedFriendsEvent event) {
        if (fragment.mSuggestedItems.isEmpty() && !fragment.mIsLoadingSuggestedFriends) {
            fragment.mIsLoadingSuggestedFriends = true;
            fragment.mSuggestedFriendsCallbacks.startLoading(fragment.getLoaderManager(),
                    (EntityListRef<SuggestedFriends>) null);
        } else if (!fragment.mIsLoadingSuggestedFriends) {
            fragment.mFeedAdapter.setSuggestedFriends(fragment.mSuggestedItems);
        }
    }

    @Subscribe
    public void updateStory(UpdateStoryEvent event) {
        if (event.getActivityStory() != null) {
            fragment.updateFeedItem(event.getActivityStory());
        }
    }

    @Subscribe
    public void deleteStory(DeleteActivityStoryEvent event) {
        fragment.removeFeedItem(event.getActivityStory());
    }

    @Subscribe
    public void closeNag(NagClickedEvent event) {
        fragment.removeNagFeedItem();
    }

    @Subscribe
    public void repostStory(RepostItemEvent event) {
        CreatePostActivity.startWithRepost(fragment.getActivity(), event.getActivityStory());
    }

    /**
     * A flagged story leaves the feed at once, and is reported.
     */
    @Subscribe
    public void flagStory(FlagInappropriateEvent event) {
        fragment.removeFeedItem(event.getActivityStory());
        fragment.mActivityStoryUtil.reportStory(fragment.getActivity(), fragment.mUaSdk,
                event.getActivityStory(), fragment.mUserManager.getCurrentUserRef().getId());
    }

    @Subscribe
    public void friendRequested(AddFriendSuccessEvent event) {
        fragment.mFeedAdapter.updateFriendshipStatus(event.user, FriendshipStatus.PENDING);
    }

    /**
     * The liked story is fetched again for its counts; the like button is enabled either way.
     */
    @Subscribe
    public void updateLike(final UpdateLikeEvent event) {
        fragment.mUaSdk.getActivityStoryManager().fetchActivityStory(
                event.getItemHolder().getItem().getStory().getRef(), new FetchCallback<ActivityStory>() {
                    @Override
                    public void onFetched(ActivityStory story, UaException exception) {
                        if (story != null) {
                            fragment.updateFeedItem(story);
                        }
                        event.getLikeButton().setEnabled(true);
                    }
                });
    }
}
