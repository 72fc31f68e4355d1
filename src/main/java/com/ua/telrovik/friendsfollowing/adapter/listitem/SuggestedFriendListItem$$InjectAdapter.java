/*
 * Injects the analytics manager, the SDK instance, the event bus and a Toast into a
 * SuggestedFriendListItem for the object graph. attach resolves these four dependency bindings
 * plus the ListItem members binding, and getDependencies reports them. injectMembers assigns the
 * package-private fields, then runs the superclass injection.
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

/**
 * Dagger members injector for {@link SuggestedFriendListItem}.
 */
public final class SuggestedFriendListItem$$InjectAdapter extends Binding<SuggestedFriendListItem>
    implements MembersInjector<SuggestedFriendListItem> {
  private Binding<AnalyticsManager> mAnalyticsManager;
  private Binding<Ua> mUaSdk;
  private Binding<EventBus> mEventBus;
  private Binding<Toast> mToast;
  private Binding<ListItem> supertype;

  public SuggestedFriendListItem$$InjectAdapter() {
    // A null provide key means this binding only injects an existing item and never constructs
    // one; it is not a singleton.
    super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendListItem", false, SuggestedFriendListItem.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SuggestedFriendListItem.class, getClass().getClassLoader());
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SuggestedFriendListItem.class, getClass().getClassLoader());
    mEventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFriendListItem.class, getClass().getClassLoader());
    // The Toast is looked up like any other dependency, so the item gets whatever Toast instance
    // the graph provides.
    mToast = (Binding<Toast>) linker.requestBinding("android.widget.Toast", SuggestedFriendListItem.class, getClass().getClassLoader());
    supertype = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFriendListItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing the bindings here lets the graph link them before injectMembers calls get on each
    // one.
    injectMembersBindings.add(mAnalyticsManager);
    injectMembersBindings.add(mUaSdk);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mToast);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SuggestedFriendListItem object) {
    object.mAnalyticsManager = mAnalyticsManager.get();
    object.mUaSdk = mUaSdk.get();
    object.mEventBus = mEventBus.get();
    object.mToast = mToast.get();
    // Superclass members are injected last, after this class's own four fields.
    supertype.injectMembers(object);
  }

}
