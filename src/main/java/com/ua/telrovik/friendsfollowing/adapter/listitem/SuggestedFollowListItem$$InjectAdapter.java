/*
 * Dagger field injector for SuggestedFollowListItem, called through the app object graph when the
 * list item is constructed. attach looks up one binding per injected type by key string and keeps
 * it in a field. getDependencies reports those same bindings so the graph can check and link them.
 * injectMembers then copies each resolved instance into the item's fields and finally runs
 * ListItem's own field injection. attach must run before injectMembers, because every binding
 * field stays null until then.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SuggestedFollowListItem$$InjectAdapter extends Binding<SuggestedFollowListItem> implements MembersInjector<SuggestedFollowListItem>{
    private Binding<AnalyticsManager> analyticsManagerAdapter;
    private Binding<Ua> uaSdkAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<Toast> toastAdapter;
    private Binding<ListItem> listItemAdapter;

    public SuggestedFollowListItem$$InjectAdapter() {
        // Only a members key is given and the provide key is null, so this binding fills fields of
        // an existing instance and never constructs one. It is not a singleton, and it names the
        // item class as the requirer.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowListItem", false, SuggestedFollowListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SuggestedFollowListItem.class, getClass().getClassLoader());
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SuggestedFollowListItem.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFollowListItem.class, getClass().getClassLoader());
        toastAdapter = (Binding<Toast>) linker.requestBinding("android.widget.Toast", SuggestedFollowListItem.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass field injector, not for a ListItem instance.
        // The false flag means ListItem need not declare any injectable fields of its own.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFollowListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> dependencies) {
        // Only the dependencies set is filled; the bindings argument is not used. Each of the five
        // bindings from attach is listed so linking fails early if one is missing.
        dependencies.add(analyticsManagerAdapter);
        dependencies.add(uaSdkAdapter);
        dependencies.add(eventBusAdapter);
        dependencies.add(toastAdapter);
        dependencies.add(listItemAdapter);
    }

    @Override
    public void injectMembers(SuggestedFollowListItem object) {
        object.mAnalyticsManager = analyticsManagerAdapter.get();
        object.mUaSdk = uaSdkAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        object.mToast = toastAdapter.get();
        // The superclass fields are injected after this class's four fields, on the same object.
        listItemAdapter.injectMembers(object);
    }
}
