/*
 * Dagger members injector for FeedFooterView. attach looks up the event bus and page manager
 * bindings by class-name key and keeps them in fields. getDependencies reports those bindings to
 * the graph. injectMembers copies their instances into the view's fields, so attach must have run
 * first.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.PageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} fields of {@link FeedFooterView}.
 */
public final class FeedFooterView$$InjectAdapter extends Binding<FeedFooterView> implements MembersInjector<FeedFooterView> {
  /**
   * Both fields stay null until attach runs.
   */
  private Binding<EventBus> eventBusAdapter;
  private Binding<PageManager> pageManagerAdapter;

  public FeedFooterView$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.views.FeedFooterView", false,
        FeedFooterView.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>)linker.requestBinding(
        "com.ua.telrovik.otto.EventBus", FeedFooterView.class, getClass().getClassLoader());
    pageManagerAdapter = (Binding<PageManager>)linker.requestBinding(
        "com.ua.zenvenix.page.PageManager", FeedFooterView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set dependencies) {
    dependencies.add(eventBusAdapter);
    dependencies.add(pageManagerAdapter);
  }

  @Override
  public void injectMembers(FeedFooterView object) {
    object.mEventBus = eventBusAdapter.get();
    object.mPageManager = pageManagerAdapter.get();
  }
}
