/*
 * Shows the user's friends as a paged, selectable list on top of BaseSelectFriendsFragment, using
 * its inherited adapter, footer and empty-state helpers. Each fetched page is passed to
 * showFriends, which sets the footer by whether a next page exists and then either shows the empty
 * state or appends the page to the adapter. onFetchError is the failure path: it hides the spinner
 * and tries auth handling, then network handling, before falling back to a toast. A selection only
 * refreshes the affected row.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

public class SelectFriendsFriendsFragment extends BaseSelectFriendsFragment {

    /**
     * Holds the most recent page given to showFriends; it is replaced on every call.
     */
    EntityList<User> friends2;

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // The footer is added as soon as the view exists, before any page has arrived; showFriends
        // later removes it once a page reports no next page.
        addFooter();
        return view;
    }

    @Override
    protected String getNoContentText() {
        return getResources().getString(R.string.no_friends_challenges);
    }

    public static SelectFriendsFriendsFragment newInstance() {
        return new SelectFriendsFriendsFragment();
    }

    @Override
    protected void onFriendSelected(ChallengeListItem challengeListItem) {
        // The row is updated in place rather than removed, so this list keeps every friend whether
        // or not they are invited.
        friendsAdapter.updateItem(challengeListItem);
    }

    public boolean showFriends(EntityList<User> friends) {
        boolean friendsPresent = true;
        this.friends2 = friends;

        if (friends2.getNextPage() != null) {
            addFooter();
        } else {
            removeFooter();
        }

        // The empty state is shown only when the adapter holds nothing and the page reports a
        // total of zero; e.g. adapter 0 and total 0 returns false, while adapter 12 and an empty
        // page still appends.
        if(friendsAdapter.getCount() == 0 && friends.getTotalCount() == 0) {
            showNoContent();
            friendsPresent = false;
        } else {
            friendsAdapter.addFriends(friends2);
        }

        return friendsPresent;
    }

    public void onFetchError(Exception spiceException, BaseLoaderCallbacks loaderCallbacks) {
        hideSpinner();
        boolean isAuthErrorHandled = handleAuthenticationErrors(spiceException);
        // Network handling is tried only if auth handling returned false; when auth handled it,
        // both flags are true and no toast appears.
        boolean isNetworkErrorHandled = isAuthErrorHandled ? isAuthErrorHandled : handleNetworkErrors(spiceException, loaderCallbacks);
        if (!isAuthErrorHandled && !isNetworkErrorHandled) {
            showToast(R.string.error_fetch_friends);
        }
        // The failure is logged whether or not a handler took it.
        UaLog.debug("Friendship Fetch Failed: " + spiceException.toString());
    }
}
