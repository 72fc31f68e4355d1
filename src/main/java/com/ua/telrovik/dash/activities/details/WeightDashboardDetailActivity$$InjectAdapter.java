/*
 * Lets Dagger's object graph create and fill a WeightDashboardDetailActivity. attach asks the
 * linker for one binding per injected field, plus the members-only binding of
 * BaseDashboardDetailActivity. getDependencies reports those bindings back to the linker.
 * injectMembers copies each binding's value into the matching activity field and then hands the
 * same object to the superclass binding. attach must run before get or injectMembers, because
 * every binding field stays null until it does.
 */
package com.ua.telrovik.dash.activities.details;

import com.ua.telrovik.dash.controllers.datepaging.BodyFatTrendsController;
import com.ua.telrovik.dash.controllers.datepaging.BodyWeightTrendsController;
import com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem;
import com.ua.telrovik.dash.model.WeightDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * One object serves as the binding, the members injector and the provider for this single activity
 * class.
 */
public final class WeightDashboardDetailActivity$$InjectAdapter extends Binding<WeightDashboardDetailActivity> implements MembersInjector<WeightDashboardDetailActivity>, Provider<WeightDashboardDetailActivity> {
  private Binding<WeightDashboardDetailPageDataItem> weightPageDataItem;
  private Binding<BodyFatDashboardDetailPageDataItem> fatMassDataItem;
  private Binding<BodyWeightTrendsController> bodyWeightTrendsController;
  private Binding<BodyFatTrendsController> bodyFatTrendsController;
  private Binding<CurrentBodyFatPercentGraphModule> currentBodyFatPercentGraphModule;
  private Binding<UserManager> userManager;
  private Binding<BaseDashboardDetailActivity> supertype;

  /**
   * Dagger's Binding constructor takes the provide key, the members key, the singleton flag (false
   * here, so each get builds a new activity) and the object the binding is required by.
   */
  public WeightDashboardDetailActivity$$InjectAdapter() {
    super("com.ua.telrovik.dash.activities.details.WeightDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.WeightDashboardDetailActivity", false, WeightDashboardDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup uses the fully qualified class name as its key and names the activity as the
    // requester, so linker errors point back to this class.
    weightPageDataItem = (Binding<WeightDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.WeightDashboardDetailPageDataItem", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    fatMassDataItem = (Binding<BodyFatDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    bodyWeightTrendsController = (Binding<BodyWeightTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.BodyWeightTrendsController", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    bodyFatTrendsController = (Binding<BodyFatTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.BodyFatTrendsController", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    currentBodyFatPercentGraphModule = (Binding<CurrentBodyFatPercentGraphModule>) linker.requestBinding("com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", WeightDashboardDetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the base class, not for a way to
    // construct it.
    supertype = (Binding<BaseDashboardDetailActivity>) linker.requestBinding("members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", WeightDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members-injection set and none into getBindings. The activity
    // is built with a no-argument constructor, so they are needed only when fields are filled.
    injectMembersBindings.add(weightPageDataItem);
    injectMembersBindings.add(fatMassDataItem);
    injectMembersBindings.add(bodyWeightTrendsController);
    injectMembersBindings.add(bodyFatTrendsController);
    injectMembersBindings.add(currentBodyFatPercentGraphModule);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WeightDashboardDetailActivity get() {
    // The activity has no constructor dependencies, so get only constructs it and then reuses
    // injectMembers.
    WeightDashboardDetailActivity result = new WeightDashboardDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WeightDashboardDetailActivity object) {
    // Each get() is called once per injection. An unscoped binding therefore gives every activity
    // instance its own object.
    object.weightPageDataItem = weightPageDataItem.get();
    object.fatMassDataItem = fatMassDataItem.get();
    object.bodyWeightTrendsController = bodyWeightTrendsController.get();
    object.bodyFatTrendsController = bodyFatTrendsController.get();
    object.currentBodyFatPercentGraphModule = currentBodyFatPercentGraphModule.get();
    object.userManager = userManager.get();
    // The superclass fields are filled after this class's own fields, through the base class's
    // members binding.
    supertype.injectMembers(object);
  }

}
