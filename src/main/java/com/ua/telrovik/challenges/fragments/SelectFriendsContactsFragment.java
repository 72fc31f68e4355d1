/*
 * Lists the device's contacts for choosing friends in a challenge. When the view is created, the
 * fragment sets the loader listener, starts an empty friendItems map and loads from offset 0.
 * loadContacts shows the base class's footer before each request, and picking a friend adds that
 * item to friendsAdapter. The loader is destroyed at every stop.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacksBase;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SelectFriendsContactsFragment extends BaseSelectFriendsFragment {

    @Inject ContactLoaderCallbacks mContactLoaderCallbacks;

    Map<String, FriendContactListItem> friendItems;

    public static SelectFriendsContactsFragment newInstance() {
        return new SelectFriendsContactsFragment();
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // The listener is set before the first load so the results are delivered to this fragment.
        mContactLoaderCallbacks.setListener(createContactLoaderCallbacks());

        // The map is recreated on each view creation, so items from an earlier view are dropped.
        friendItems = new HashMap<>();
        loadContacts(0);
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        // The loader is torn down at every stop, and a fresh view creation starts again at offset
        // 0.
        mContactLoaderCallbacks.destroyLoader(getLoaderManager());
    }

    public void loadContacts(int offset) {
        // The footer is added before the request, so it is already showing while the page loads.
        addFooter();
        mContactLoaderCallbacks.load(getLoaderManager(), offset);
    }

    @Override
    protected String getNoContentText() { return getResources().getString(R.string.no_contacts_challenges); }

    private ContactLoaderCallbacksBase createContactLoaderCallbacks() { return new ContactLoaderCallbacksImpl(SelectFriendsContactsFragment.this); }

    /**
     * A selected friend is appended to the base class's friendsAdapter.
     */
    @Override
    protected void onFriendSelected(ChallengeListItem item) { friendsAdapter.addItem(item); }
}
