/*
 * Performs Dagger members injection for FriendContactListItem. attach looks up the EventBus
 * binding and the ListItem members binding, getDependencies reports both, and injectMembers sets
 * the event bus and then injects the superclass. attach must run before injectMembers.
 */
package com.ua.telrovik.challenges.listItems;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger adapter that injects the @Inject members of FriendContactListItem.
 */
public final class FriendContactListItem$$InjectAdapter extends Binding<FriendContactListItem> implements MembersInjector<FriendContactListItem> {

    private Binding<EventBus> eventBusAdapter;
    private Binding<ListItem> listItemAdapter;

    public FriendContactListItem$$InjectAdapter() {
        // Members-only binding: no provide key, so it fills fields on existing items and never
        // builds them; not a singleton.
        super(null, "members/com.ua.telrovik.challenges.listItems.FriendContactListItem", false, com.ua.telrovik.challenges.listItems.FriendContactListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", com.ua.telrovik.challenges.listItems.FriendContactListItem.class, getClass().getClassLoader());
        // The superclass is requested by its members key, with flags that relax the lookup for a
        // type that may have no injected fields.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", com.ua.telrovik.challenges.listItems.FriendContactListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // Both are injection dependencies; nothing is constructor-injected.
        injectBindings.add(eventBusAdapter);
        injectBindings.add(listItemAdapter);
    }

    @Override
    public void injectMembers(FriendContactListItem object) {
        // The field is package-private, so this adapter assigns it directly before the superclass
        // members are injected.
        object.mEventBus = eventBusAdapter.get();
        listItemAdapter.injectMembers(object);
    }

}
