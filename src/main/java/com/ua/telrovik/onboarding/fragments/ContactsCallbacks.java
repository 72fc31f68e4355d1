package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.results.ContactListResult;
import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.zenvenix.UaLog;

import java.util.ArrayList;

/**
 * Takes each page of the phone's contacts: the contacts with an email not seen before become a
 * batch to look up users for, the next page is asked for while there are more, and the lookups
 * start.
 */
class ContactsCallbacks implements ContactLoaderCallbacksBase {
    private final OnboardingEmailContactsFragment fragment;

    ContactsCallbacks(OnboardingEmailContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ContactListResult result) {
        ArrayList<ContactItem> batch = new ArrayList<ContactItem>();
        for (ContactItem contact : result.contacts) {
            String email = contact.getEmail();
            if (email != null && !fragment.contactsByEmail.containsKey(email)) {
                fragment.contactsByEmail.put(email, contact);
                batch.add(contact);
            }
        }
        if (!batch.isEmpty()) {
            fragment.pendingContactBatches.add(batch);
        }
        if (result.hasMore) {
            fragment.loadContacts(result.offset);
        }
        fragment.loadNextSuggestedBatch();
    }

    @Override
    public void onLoadFailed(Exception exception, ContactLoaderCallbacks callbacks) {
        UaLog.error("Reading the contacts failed", exception);
        fragment.adapter.addUsers(new ArrayList<OnboardingUserItem>(), false);
    }
}
