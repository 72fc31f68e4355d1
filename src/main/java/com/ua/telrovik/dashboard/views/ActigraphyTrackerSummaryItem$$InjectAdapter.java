/*
 * Dagger binding that fills the two injected fields of ActigraphyTrackerSummaryItem. The linker
 * calls attach first, which looks up the SharedPreferencesUtils and AnalyticsManager bindings by
 * their class-name keys. getDependencies reports both as member-injection dependencies so the
 * graph can check them. injectMembers then copies each binding's instance into the target's
 * fields, so it only works after attach has run.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActigraphyTrackerSummaryItem$$InjectAdapter extends Binding<ActigraphyTrackerSummaryItem>
    implements MembersInjector<ActigraphyTrackerSummaryItem> {
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<AnalyticsManager> analyticsManagerAdapter;

  public ActigraphyTrackerSummaryItem$$InjectAdapter() {
    // A null provide key together with the members key means this binding injects fields of an
    // existing object and cannot construct one; false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.dashboard.views.ActigraphyTrackerSummaryItem", false, ActigraphyTrackerSummaryItem.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ActigraphyTrackerSummaryItem.class, getClass().getClassLoader());
    analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", ActigraphyTrackerSummaryItem.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(analyticsManagerAdapter);
  }

  @Override public void injectMembers(ActigraphyTrackerSummaryItem object) {
    object.mSharedPreference = sharedPreferencesAdapter.get();
    object.mAnalyticsManager = analyticsManagerAdapter.get();
  }
}
