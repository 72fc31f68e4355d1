/*
 * Wires injected fields into the sleep detail activity through Dagger's runtime binding graph.
 * attach resolves one binding per injected field plus a members-only binding for the base detail
 * activity, and getDependencies reports them so the graph can be checked. injectMembers and get
 * then read each binding's current value into the matching field, and fill the base class's fields
 * last.
 */
package com.ua.telrovik.dash.activities.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Manages member injection into {@link com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity}.
 */
public final class SleepDashboardDetailActivity$$InjectAdapter extends Binding<SleepDashboardDetailActivity> implements MembersInjector<SleepDashboardDetailActivity>, Provider<SleepDashboardDetailActivity> {
  /**
   * These bindings stay null until attach has run, so the linker must call attach before
   * injectMembers or get is used.
   */
  private Binding<com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem> timePageDataItem;
  private Binding<com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController> restingHeartRateController;
  private Binding<com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController> trendsController;
  private Binding<com.ua.zenvenix.user.UserManager> userManager;
  private Binding<com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity> supertype;

  public SleepDashboardDetailActivity$$InjectAdapter() {
    // The first key is for providing the class and the second, prefixed with members/, is for
    // field injection only; false registers it as not a singleton.
    super("com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity", false, SleepDashboardDetailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    timePageDataItem = (Binding<com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem", SleepDashboardDetailActivity.class, getClass().getClassLoader());
    restingHeartRateController = (Binding<com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController", SleepDashboardDetailActivity.class, getClass().getClassLoader());
    trendsController = (Binding<com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController", SleepDashboardDetailActivity.class, getClass().getClassLoader());
    userManager = (Binding<com.ua.zenvenix.user.UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SleepDashboardDetailActivity.class, getClass().getClassLoader());
    // Requested by the members/ key, so this binding injects the fields declared on the base
    // detail activity instead of constructing one.
    supertype = (Binding<com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity>) linker.requestBinding("members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", SleepDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, because construction uses
    // the no-argument constructor and takes no arguments.
    injectMembersBindings.add(timePageDataItem);
    injectMembersBindings.add(restingHeartRateController);
    injectMembersBindings.add(trendsController);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SleepDashboardDetailActivity get() {
    // The new activity is injected before it is returned, so a provided instance never comes back
    // with its fields unset.
    SleepDashboardDetailActivity result = new SleepDashboardDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SleepDashboardDetailActivity object) {
    object.timePageDataItem = timePageDataItem.get();
    object.restingHeartRateController = restingHeartRateController.get();
    object.trendsController = trendsController.get();
    object.userManager = userManager.get();
    // Runs after the four fields of this class are set, so the base class's injected members are
    // filled last.
    supertype.injectMembers(object);
  }

}
