/*
 * Performs field injection for SuggestedFriendListItem through a Dagger members binding. attach
 * looks up bindings by key for the friendship, page and analytics managers and for the members of
 * ListItem. getDependencies reports those four bindings to the graph. injectFields copies each
 * manager into the item's package-private fields, then hands the object to the ListItem binding.
 * attach must run before injectMembers, because every binding field stays null until then.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.page.PageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Adapt for {@link com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendListItem}.
 */
public final class SuggestedFriendListItem$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<FriendshipManager> friendshipManagerAdapter;
  private Binding<PageManager> pageManagerAdapter;
  private Binding<AnalyticsManager> analyticsManagerAdapter;

  private Binding<ListItem> listItemAdapter;

  @Override
  public void injectMembers(Object o) {
    injectFields((SuggestedFriendListItem) o);
  }

  public SuggestedFriendListItem$$InjectAdapter() {
    // A null provide key with a members/ key means this binding only fills fields of an existing
    // object; the false flag marks it as not a singleton.
    super(null, "members/com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendListItem",
        false, SuggestedFriendListItem.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    friendshipManagerAdapter = (Binding<FriendshipManager>) linker.requestBinding("com.ua.zenvenix.friendship.FriendshipManager", SuggestedFriendListItem.class, getClass().getClassLoader());
    pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", SuggestedFriendListItem.class, getClass().getClassLoader());
    analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SuggestedFriendListItem.class, getClass().getClassLoader());

    // The extra arguments request the superclass members binding with mustHaveInjections set to
    // false, so linking does not fail if ListItem itself declares no injected fields.
    listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFriendListItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(friendshipManagerAdapter);
    injectMembersBindings.add(pageManagerAdapter);
    injectMembersBindings.add(analyticsManagerAdapter);

    injectMembersBindings.add(listItemAdapter);
  }

  public void injectFields(SuggestedFriendListItem object) {
    object.mFriendshipManager = friendshipManagerAdapter.get();
    object.mPageManager = pageManagerAdapter.get();
    object.mAnalyticsManager = analyticsManagerAdapter.get();

    // Superclass members are injected after this class's own three fields, so one injectMembers
    // call fills both levels of the hierarchy.
    listItemAdapter.injectMembers(object);
  }
}
