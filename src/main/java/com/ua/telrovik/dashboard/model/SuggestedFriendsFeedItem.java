/*
 * Feed item that shows a list of suggested friends. The list is supplied after construction
 * through setSuggestedFriends, and updateFriendshipStatus changes one entry's add-friend state
 * when a friendship status changes.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.User;

import java.util.List;

public class SuggestedFriendsFeedItem extends BaseFeedItem {

    private List<SuggestedFriend> suggestedFriends;

    public SuggestedFriendsFeedItem(ActivityStory story) {
        super(story);
    }


    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new SuggestedFriendsFeedListItem(context, this);
    }

    public void setSuggestedFriends(List<SuggestedFriend> suggestedFriends) {
        this.suggestedFriends = suggestedFriends;
    }

    public List<SuggestedFriend> getSuggestedFriends() {
        return suggestedFriends;
    }

    /**
     * Finds the first suggestion whose user id equals the ref's id. It marks that suggestion
     * addable only when the new status is NONE, and any other status makes it not addable. An id
     * with no match leaves the list unchanged. Calling this before setSuggestedFriends throws
     * NullPointerException on the null list.
     */
    public void updateFriendshipStatus(EntityRef<User> userRef, FriendshipStatus friendshipStatus) {
        for (SuggestedFriend suggestedFriend : suggestedFriends) {
            if (suggestedFriend.getUser().getId().equals(userRef.getId())) {
                suggestedFriend.setCanAddFriend(friendshipStatus == FriendshipStatus.NONE);
                break;
            }
        }
    }
}
