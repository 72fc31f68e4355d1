/*
 * Performs field injection for SuggestedFriendsFeedListItem. attach looks up the EventBus binding
 * and the BaseFeedListItem members binding, and getDependencies reports both to the graph.
 * injectFields sets mEventBus and then injects the inherited members. attach has to run before
 * injectFields, since both binding fields are null until it does.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Adapt for {@link com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem}.
 */
public final class SuggestedFriendsFeedListItem$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<EventBus> eventBusAdapter;

  private Binding<BaseFeedListItem> baseFeedListItemAdapter;

  @Override
  public void injectMembers(Object o) {
    injectFields((SuggestedFriendsFeedListItem) o);
  }

  public SuggestedFriendsFeedListItem$$InjectAdapter() {
    // Members-only binding: there is no provide key and it is not a singleton; the class argument
    // records what required it.
    super(null, "members/com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem",
        false, SuggestedFriendsFeedListItem.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SuggestedFriendsFeedListItem.class, getClass().getClassLoader());

    // mustHaveInjections is false here, so linking does not require BaseFeedListItem itself to
    // declare injected fields.
    baseFeedListItemAdapter = (Binding<BaseFeedListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem", SuggestedFriendsFeedListItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);

    injectMembersBindings.add(baseFeedListItemAdapter);
  }

  public void injectFields(SuggestedFriendsFeedListItem object) {
    object.mEventBus = eventBusAdapter.get();

    // The own field is set first, then the superclass members, all in a single call.
    baseFeedListItemAdapter.injectMembers(object);
  }
}
