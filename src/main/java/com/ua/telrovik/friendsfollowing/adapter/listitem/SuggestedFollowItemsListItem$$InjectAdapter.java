/*
 * Fills the EventBus field of a SuggestedFollowItemsListItem and then the fields of its ListItem
 * superclass. attach must run first to fetch both bindings from the linker. getDependencies
 * reports them as member-injection dependencies, and injectMembers copies them into the item.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SuggestedFollowItemsListItem$$InjectAdapter extends Binding<SuggestedFollowItemsListItem> implements MembersInjector<SuggestedFollowItemsListItem> {
    private Binding<EventBus> eventBusAdapter;
    private Binding<ListItem> listItemAdapter;

    public SuggestedFollowItemsListItem$$InjectAdapter() {
        // The binding has no provision key and is not a singleton, so under its "members/" key it
        // only injects existing items.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowItemsListItem", false, SuggestedFollowItemsListItem.class);
    }

    @Override
    public void injectMembers(SuggestedFollowItemsListItem object) {
        // The binding is set in attach and is null until the linker has attached this adapter.
        object.mEventBus = eventBusAdapter.get();
        listItemAdapter.injectMembers(object);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFollowItemsListItem.class, getClass().getClassLoader());
        // The false flag lets the lookup succeed even if ListItem declares no injected fields. The
        // true flag marks a library-mode lookup.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFollowItemsListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> eagers, Set<Binding<?>> injectMembers) {
        injectMembers.add(eventBusAdapter);
        injectMembers.add(listItemAdapter);
    }
}
