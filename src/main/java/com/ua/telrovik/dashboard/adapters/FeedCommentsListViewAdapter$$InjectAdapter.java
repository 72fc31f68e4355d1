/*
 * Dagger 1 members-injection binding for FeedCommentsListViewAdapter. attach resolves the event
 * bus, page manager and user manager by key, and getDependencies reports the same three.
 * injectFields copies one instance from each binding into the adapter's fields. There is no
 * provider side, so the graph can fill an existing adapter but cannot construct one.
 */
package com.ua.telrovik.dashboard.adapters;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link FeedCommentsListViewAdapter} that
 * handles injection.
 */
public final class FeedCommentsListViewAdapter$$InjectAdapter
    extends Binding<FeedCommentsListViewAdapter> implements MembersInjector<FeedCommentsListViewAdapter> {

  /* Injected/provided fields */
  private Binding<PageManager> pageManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<EventBus> eventBusBinding;

  @Override
  public void injectMembers(FeedCommentsListViewAdapter object) {
    injectFields(object);
  }

  public FeedCommentsListViewAdapter$$InjectAdapter() {
    // A null provide key registers only the "members/" key, so the adapter must be built with new
    // and injected afterwards, as its constructor does.
    super(null,
        "members/com.ua.telrovik.dashboard.adapters.FeedCommentsListViewAdapter",
        false,
        FeedCommentsListViewAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker
        .requestBinding("com.ua.telrovik.otto.EventBus",
            FeedCommentsListViewAdapter.class,
            getClass().getClassLoader());
    pageManagerBinding = (Binding<PageManager>) linker
        .requestBinding("com.ua.zenvenix.page.PageManager",
            FeedCommentsListViewAdapter.class,
            getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker
        .requestBinding("com.ua.zenvenix.user.UserManager",
            FeedCommentsListViewAdapter.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings,
      Set<Binding<?>> injectFields) {
    injectFields.add(eventBusBinding);
    injectFields.add(pageManagerBinding);
    injectFields.add(userManagerBinding);
  }

  /**
   * Injects the fields of the given object.
   */
  public void injectFields(FeedCommentsListViewAdapter object) {
    // The bindings are set only by attach, so calling injectFields on an unlinked adapter fails on
    // the first null binding.
    object.mEventBus = eventBusBinding.get();
    object.mPageManager = pageManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
  }
}
