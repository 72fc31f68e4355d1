package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of suggested people: it is added to the list; an empty list shows the no-content footer.
 */
class SuggestedFriendsCallbackImpl<T> implements SuggestedFriendsCallback<T> {

    private final BaseSuggestedFriendsFollowingActivity<T> activity;

    SuggestedFriendsCallbackImpl(BaseSuggestedFriendsFollowingActivity<T> activity) {
        this.activity = activity;
    }

    @Override
    public void deliverResult(SuggestedFriendsResult<T> result) {
        activity.loading = false;
        activity.hideLoadingFooter();
        activity.friendsList.addAll(result.items);
        List<AddFriendModel> models = new ArrayList<AddFriendModel>();
        for (SuggestedFriend friend : result.items) {
            models.add(new AddFriendModel(friend));
        }
        activity.friendsAdapter.addFriends(models, result.getList());
        if (activity.friendsAdapter.getCount() == 0) {
            activity.showNoContentFooter();
        }
    }

    @Override
    public void onLoadError(Exception exception, GetSuggestedFriendsLoaderCallbacks callbacks) {
        activity.loading = false;
        activity.hideLoadingFooter();
        activity.handleRetryableError(exception, callbacks);
    }
}
