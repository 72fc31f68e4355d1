package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.results.ContactListResult;

/**
 * A page of the phone's contacts for the contacts tab: each contact not listed yet gets a row, and
 * the next page is asked for while there is more.
 */
class ContactLoaderCallbacksImpl implements ContactLoaderCallbacksBase {

    private final SelectFriendsContactsFragment fragment;

    ContactLoaderCallbacksImpl(SelectFriendsContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ContactListResult result) {
        for (ContactItem contact : result.contacts) {
            if (!fragment.friendItems.containsKey(contact.getId())) {
                FriendContactListItem row = new FriendContactListItem(contact);
                fragment.friendItems.put(contact.getId(), row);
                fragment.friendsAdapter.addItem(row);
            }
        }
        if (result.hasMore) {
            fragment.loadContacts(result.offset);
        } else {
            fragment.removeFooter();
        }
        if (fragment.friendsAdapter.getItemCount() == 0) {
            fragment.showNoContent();
        } else {
            fragment.showList();
        }
    }

    @Override
    public void onLoadFailed(Exception exception, ContactLoaderCallbacks callbacks) {
        fragment.removeFooter();
        fragment.handleNetworkErrors(exception, callbacks);
    }
}
