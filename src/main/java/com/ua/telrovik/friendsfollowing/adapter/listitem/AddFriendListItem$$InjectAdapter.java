/*
 * Fills the injected fields of an existing AddFriendListItem from the Dagger object graph. The
 * linker first calls attach, which looks up one binding for each injected field and a members
 * binding for the ListItem superclass. getDependencies then reports those same six bindings so the
 * graph can link and validate them. After that, injectMembers copies one instance from each
 * binding into the item and hands the item to the superclass binding.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.page.PageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AddFriendListItem$$InjectAdapter extends Binding<AddFriendListItem> implements MembersInjector<AddFriendListItem> {
    private Binding<FriendshipManager> friendshipManagerAdapter;
    private Binding<PageManager> pageManagerAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<AnalyticsManager> analyticsManagerAdapter;
    private Binding<Toast> toastAdapter;
    private Binding<ListItem> listItemAdapter;

    public AddFriendListItem$$InjectAdapter() {
        // The null provision key and false singleton flag mean this binding only injects members
        // of an item that already exists; it never constructs one. The graph finds it by the
        // "members/" key.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.AddFriendListItem", false, AddFriendListItem.class);
    }

    @Override
    public void injectMembers(AddFriendListItem object) {
        // Every binding read here is assigned in attach, so calling this before the adapter is
        // attached fails with a NullPointerException on the first field.
        object.mFriendshipManager = friendshipManagerAdapter.get();
        object.mPageManager = pageManagerAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        object.mAnalyticsManager = analyticsManagerAdapter.get();
        object.mToast = toastAdapter.get();
        // The superclass's own injected fields are filled last, after the five fields declared by
        // AddFriendListItem.
        listItemAdapter.injectMembers(object);
    }

    @Override
    public void attach(Linker linker) {
        friendshipManagerAdapter = (Binding<FriendshipManager>) linker.requestBinding("com.ua.zenvenix.friendship.FriendshipManager", AddFriendListItem.class, getClass().getClassLoader());
        pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", AddFriendListItem.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", AddFriendListItem.class, getClass().getClassLoader());
        analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", AddFriendListItem.class, getClass().getClassLoader());
        toastAdapter = (Binding<Toast>) linker.requestBinding("android.widget.Toast", AddFriendListItem.class, getClass().getClassLoader());
        // The trailing false means ListItem does not have to declare any injected fields for this
        // lookup to succeed. The trailing true requests the binding in library mode.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", AddFriendListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> eagers, Set<Binding<?>> injectMembers) {
        // Nothing is added to eagers. All six bindings from attach count only as member-injection
        // dependencies.
        injectMembers.add(friendshipManagerAdapter);
        injectMembers.add(pageManagerAdapter);
        injectMembers.add(eventBusAdapter);
        injectMembers.add(analyticsManagerAdapter);
        injectMembers.add(toastAdapter);
        injectMembers.add(listItemAdapter);
    }
}
