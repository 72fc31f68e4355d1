/*
 * Injects the steps detail activity's fields through Dagger's runtime binding graph. attach
 * resolves bindings for the page data item, the distance and trends controllers and the step graph
 * module, plus a members-only binding for the base detail activity. getDependencies exposes these
 * bindings for graph validation. injectMembers copies each binding's current value into its field
 * and then lets the supertype binding inject the base class's fields; get does the same for a
 * newly constructed activity.
 */
package com.ua.telrovik.dash.activities.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Manages member injection into {@link com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity}.
 */
public final class StepsDashboardDetailActivity$$InjectAdapter extends Binding<StepsDashboardDetailActivity> implements MembersInjector<StepsDashboardDetailActivity>, Provider<StepsDashboardDetailActivity> {
  /**
   * These stay null until attach links them, so attach must run before injectMembers or get.
   */
  private Binding<com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem> stepsPageDataItem;
  private Binding<com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController> totalDistanceController;
  private Binding<com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController> trendsController;
  private Binding<com.ua.telrovik.dash.modules.details.StepDetailsGraphModule> stepDetailsGraphModule;
  private Binding<com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity> supertype;

  public StepsDashboardDetailActivity$$InjectAdapter() {
    // Registers under the class name for provision and under the members/ key for field injection,
    // not as a singleton.
    super("com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity", false, StepsDashboardDetailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    stepsPageDataItem = (Binding<com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem", StepsDashboardDetailActivity.class, getClass().getClassLoader());
    totalDistanceController = (Binding<com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController", StepsDashboardDetailActivity.class, getClass().getClassLoader());
    trendsController = (Binding<com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController", StepsDashboardDetailActivity.class, getClass().getClassLoader());
    stepDetailsGraphModule = (Binding<com.ua.telrovik.dash.modules.details.StepDetailsGraphModule>) linker.requestBinding("com.ua.telrovik.dash.modules.details.StepDetailsGraphModule", StepsDashboardDetailActivity.class, getClass().getClassLoader());
    // The members/ key yields a binding that only injects the base class's fields and does not
    // build a base instance.
    supertype = (Binding<com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity>) linker.requestBinding("members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", StepsDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each binding is reported as a members dependency; the get set stays empty because
    // construction takes no arguments.
    injectMembersBindings.add(stepsPageDataItem);
    injectMembersBindings.add(totalDistanceController);
    injectMembersBindings.add(trendsController);
    injectMembersBindings.add(stepDetailsGraphModule);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StepsDashboardDetailActivity get() {
    // Uses the no-argument constructor and injects the new activity before returning it.
    StepsDashboardDetailActivity result = new StepsDashboardDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StepsDashboardDetailActivity object) {
    object.stepsPageDataItem = stepsPageDataItem.get();
    object.totalDistanceController = totalDistanceController.get();
    object.trendsController = trendsController.get();
    object.stepDetailsGraphModule = stepDetailsGraphModule.get();
    // Base-class fields are injected after the four fields declared on the steps activity.
    supertype.injectMembers(object);
  }

}
