/*
 * Fills the single injected field of a FollowListItem, its AnalyticsManager, and then the fields
 * of its ListItem superclass. attach must run first to obtain both bindings from the linker.
 * getDependencies reports the same two bindings for member injection, and injectMembers copies
 * them into the item.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FollowListItem$$InjectAdapter extends Binding<FollowListItem> implements MembersInjector<FollowListItem> {
    private Binding<AnalyticsManager> analyticsManagerAdapter;
    private Binding<ListItem> listItemAdapter;

    public FollowListItem$$InjectAdapter() {
        // The binding has no provision key and is not a singleton, so under its "members/" key it
        // only injects items that already exist.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FollowListItem", false, FollowListItem.class);
    }

    @Override
    public void injectMembers(FollowListItem object) {
        // Set from the binding obtained in attach; it is null until the linker has attached this
        // adapter.
        object.mAnalyticsManager = analyticsManagerAdapter.get();
        listItemAdapter.injectMembers(object);
    }

    @Override
    public void attach(Linker linker) {
        analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", FollowListItem.class, getClass().getClassLoader());
        // The false flag lets the lookup succeed even if ListItem declares no injected fields. The
        // true flag requests the binding in library mode.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", FollowListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> eagers, Set<Binding<?>> injectMembers) {
        injectMembers.add(analyticsManagerAdapter);
        injectMembers.add(listItemAdapter);
    }
}
