/*
 * Fills the EventBus field of a FriendPendingListItem and then the fields of its ListItem
 * superclass. The linker calls attach first to get both bindings. getDependencies lists the same
 * two bindings for member injection, and injectMembers assigns them to the item.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FriendPendingListItem$$InjectAdapter extends Binding<FriendPendingListItem> implements MembersInjector<FriendPendingListItem> {
    private Binding<EventBus> eventBusAdapter;
    private Binding<ListItem> listItemAdapter;

    public FriendPendingListItem$$InjectAdapter() {
        // The binding has no provision key and is not a singleton, so under its "members/" key it
        // only injects items that already exist.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendPendingListItem", false, FriendPendingListItem.class);
    }

    @Override
    public void injectMembers(FriendPendingListItem object) {
        // The binding is assigned in attach, so it must not be used before the linker attaches
        // this adapter.
        object.mEventBus = eventBusAdapter.get();
        listItemAdapter.injectMembers(object);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", FriendPendingListItem.class, getClass().getClassLoader());
        // With false, ListItem need not declare injected fields for the lookup to succeed. With
        // true, the binding is resolved in library mode.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", FriendPendingListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> eagers, Set<Binding<?>> injectMembers) {
        injectMembers.add(eventBusAdapter);
        injectMembers.add(listItemAdapter);
    }
}
