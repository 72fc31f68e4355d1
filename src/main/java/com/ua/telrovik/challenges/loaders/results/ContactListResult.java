package com.ua.telrovik.challenges.loaders.results;

import com.ua.telrovik.challenges.items.ContactItem;

import java.util.List;

/**
 * One page of the phone's contacts; offset is where the next page starts.
 */
public class ContactListResult {

    public final List<ContactItem> contacts;
    public final boolean hasMore;
    public final int offset;

    public ContactListResult(List<ContactItem> contacts, boolean hasMore, int offset) {
        this.contacts = contacts;
        this.hasMore = hasMore;
        this.offset = offset;
    }
}
