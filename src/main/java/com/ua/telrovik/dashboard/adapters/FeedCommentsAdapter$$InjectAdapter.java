/*
 * Dagger members injector for FeedCommentsAdapter. Its null provide key means it cannot construct
 * the adapter; it only fills the two manager fields of an existing instance. attach resolves the
 * PageManager and UserManager bindings, and it must run before injectMembers reads them.
 * getDependencies lists both as members-injection dependencies.
 */
package com.ua.telrovik.dashboard.adapters;

import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger Adapter class handling dependency injection for class <code>FeedCommentsAdapter</code>.
 */
public final class FeedCommentsAdapter$$InjectAdapter extends Binding<FeedCommentsAdapter> implements MembersInjector<FeedCommentsAdapter> {
  private Binding<PageManager> pageManagerAdapter;
  private Binding<UserManager> userManagerAdapter;

  public FeedCommentsAdapter$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.adapters.FeedCommentsAdapter", false, FeedCommentsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", FeedCommentsAdapter.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FeedCommentsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pageManagerAdapter);
    injectMembersBindings.add(userManagerAdapter);
  }

  @Override
  public void injectMembers(FeedCommentsAdapter object) {
    // Each field gets whatever instance the resolved binding yields; whether it is shared depends
    // on that binding's scope.
    object.pageManager = pageManagerAdapter.get();
    object.userManager = userManagerAdapter.get();
  }

}
