/*
 * Injects the event bus and page manager into a SuggestedFriendItemsListItem for the object graph.
 * attach resolves each binding by key before the other methods use them, and getDependencies
 * reports them as member-injection dependencies. injectMembers assigns the package-private fields,
 * then hands the item to the ListItem members binding.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.PageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link SuggestedFriendItemsListItem}.
 */
public final class SuggestedFriendItemsListItem$$InjectAdapter extends Binding<SuggestedFriendItemsListItem>
    implements MembersInjector<SuggestedFriendItemsListItem> {
  private Binding<EventBus> mEventBus;
  private Binding<PageManager> mPageManager;
  private Binding<ListItem> supertype;

  public SuggestedFriendItemsListItem$$InjectAdapter() {
    // With no provide key, this binding fills in an existing item rather than creating one, and it
    // is not a singleton.
    super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendItemsListItem", false, SuggestedFriendItemsListItem.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFriendItemsListItem.class, getClass().getClassLoader());
    mPageManager = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", SuggestedFriendItemsListItem.class, getClass().getClassLoader());
    // The members/ key targets injection of the ListItem superclass fields instead of providing a
    // ListItem.
    supertype = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", SuggestedFriendItemsListItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mPageManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SuggestedFriendItemsListItem object) {
    object.mEventBus = mEventBus.get();
    object.mPageManager = mPageManager.get();
    supertype.injectMembers(object);
  }

}
