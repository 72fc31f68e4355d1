/*
 * Fills the EventBus field of a FriendListItem and then the fields of its ListItem superclass.
 * attach must run first to obtain both bindings from the linker. getDependencies reports those two
 * bindings as member-injection dependencies, and injectMembers copies them into the item.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FriendListItem$$InjectAdapter extends Binding<FriendListItem> implements MembersInjector<FriendListItem> {
    private Binding<EventBus> eventBusAdapter;
    private Binding<ListItem> listItemAdapter;

    public FriendListItem$$InjectAdapter() {
        // With no provision key and no singleton flag, this binding only injects existing items,
        // looked up by the "members/" key.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendListItem", false, FriendListItem.class);
    }

    @Override
    public void injectMembers(FriendListItem object) {
        // The binding comes from attach; it is null before the adapter is attached.
        object.mEventBus = eventBusAdapter.get();
        listItemAdapter.injectMembers(object);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", FriendListItem.class, getClass().getClassLoader());
        // The false flag lets the lookup succeed even if ListItem has nothing to inject. The true
        // flag requests the binding in library mode.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", FriendListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> eagers, Set<Binding<?>> injectMembers) {
        injectMembers.add(eventBusAdapter);
        injectMembers.add(listItemAdapter);
    }
}
