/*
 * Dagger field injector for SuggestedFriendRowListItem, used when the item asks the application
 * object graph to inject it. attach resolves six bindings by key: the SDK, event bus, analytics
 * manager, page manager, toast and ListItem's member injector. getDependencies exposes them for
 * graph validation. injectMembers assigns the five instances to the item's fields, then delegates
 * to ListItem's injector. attach has to be called before injectMembers, since the binding fields
 * are null until it runs.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SuggestedFriendRowListItem$$InjectAdapter extends Binding<SuggestedFriendRowListItem> implements MembersInjector<SuggestedFriendRowListItem> {
    private Binding<Ua> uaSdkAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<AnalyticsManager> analyticsManagerAdapter;
    private Binding<PageManager> pageManagerAdapter;
    private Binding<Toast> toastAdapter;
    private Binding<ListItem> listItemAdapter;

    public SuggestedFriendRowListItem$$InjectAdapter() {
        // The provide key is null and only the members key is set, so this binding injects into
        // items created elsewhere rather than building them. It is not a singleton.
        super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendRowListItem", false, SuggestedFriendRowListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SuggestedFriendRowListItem.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFriendRowListItem.class, getClass().getClassLoader());
        analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SuggestedFriendRowListItem.class, getClass().getClassLoader());
        // The page manager is bound as its own type, separately from the SDK binding above.
        pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", SuggestedFriendRowListItem.class, getClass().getClassLoader());
        toastAdapter = (Binding<Toast>) linker.requestBinding("android.widget.Toast", SuggestedFriendRowListItem.class, getClass().getClassLoader());
        // This key targets ListItem's field injector. Passing false lets ListItem have no
        // injectable fields without making linking fail.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFriendRowListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> dependencies) {
        // The bindings set argument is ignored. All six adapters from attach go into dependencies.
        dependencies.add(uaSdkAdapter);
        dependencies.add(eventBusAdapter);
        dependencies.add(analyticsManagerAdapter);
        dependencies.add(pageManagerAdapter);
        dependencies.add(toastAdapter);
        dependencies.add(listItemAdapter);
    }

    @Override
    public void injectMembers(SuggestedFriendRowListItem object) {
        object.mUaSdk = uaSdkAdapter.get();
        object.mEventBus = eventBusAdapter.get();
        object.mAnalyticsManager = analyticsManagerAdapter.get();
        object.mPageManager = pageManagerAdapter.get();
        object.mToast = toastAdapter.get();
        // The superclass is injected last, after this class's own five fields.
        listItemAdapter.injectMembers(object);
    }
}
