/*
 * Keeps the list of currently invited people in step with selection events. A selected item that
 * is now invited is wrapped in a FriendContactListItem and added, and an un-invited one is removed
 * by id, with the empty state shown when the list runs out. removeAllInvited clears the list,
 * un-inviting each item and posting a RemoveInvitedEvent for it on the event bus.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.events.RemoveInvitedEvent;
import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;

import java.util.List;

public class SelectFriendsInvitedFragment extends BaseSelectFriendsFragment {

    public static SelectFriendsInvitedFragment newInstance() {
        return new SelectFriendsInvitedFragment();
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // A fresh view with nothing invited starts on the empty state.
        if (getInvitedCount() == 0) {
            showNoContent();
        }

        return view;
    }

    @Override
    protected String getNoContentText() {
        return getResources().getString(R.string.no_invited_challenges);
    }

    @Override
    protected void onFriendSelected(ChallengeListItem challengeListItem) {
        // The item's invited flag, already set by the time this runs, decides between add and
        // remove; showList leaves any empty state that was showing.
        if(challengeListItem.isInvited()) {
            friendsAdapter.addItem(new FriendContactListItem(challengeListItem));
            showList();
        } else {
            friendsAdapter.removeItemById(challengeListItem.getId());
            if (friendsAdapter.getCount() == 0) {
                showNoContent();
            }
        }
    }

    public int getInvitedCount() {
        return friendsAdapter.getItemCount();
    }

    /**
     * Returns the invited friend list items held by the adapter.
     */
    public List<FriendContactListItem> getInvitedItems() {
        return friendsAdapter.getItems();
    }

    public void removeAllInvited() {
        // Always takes the head row, because after each removal index 0 refers to the next row;
        // the loop ends once the adapter is empty.
        while (friendsAdapter.getItemCount() > 0) {
            ChallengeListItem challengeListItemRemover = friendsAdapter.getListItem(0).getItem();
            // The flag is cleared before the event is posted, so receivers see the item already
            // un-invited.
            challengeListItemRemover.setInvited(false);
            friendsAdapter.removeItem(friendsAdapter.getListItem(0));
            mEventBus.post(new RemoveInvitedEvent(challengeListItemRemover));
            showNoContent();
        }
    }

}
