/*
 * Dagger binding for CommentBarView's one injected field. attach looks up the AnalyticsManager
 * binding through the linker, and getDependencies lists it for member injection. injectMembers
 * assigns its instance to mAnalyticsManager, so attach must have run first.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.analytic.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CommentBarView$$InjectAdapter extends Binding<CommentBarView>
    implements MembersInjector<CommentBarView> {
  private Binding<AnalyticsManager> analyticsManagerAdapter;

  public CommentBarView$$InjectAdapter() {
    // A members-only binding with no provide key: it injects an existing view rather than creating
    // one, and it is not a singleton.
    super(null, "members/com.ua.telrovik.dashboard.views.CommentBarView", false, CommentBarView.class);
  }

  @Override public void attach(Linker linker) {
    analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", CommentBarView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManagerAdapter);
  }

  @Override public void injectMembers(CommentBarView object) {
    object.mAnalyticsManager = analyticsManagerAdapter.get();
  }
}
