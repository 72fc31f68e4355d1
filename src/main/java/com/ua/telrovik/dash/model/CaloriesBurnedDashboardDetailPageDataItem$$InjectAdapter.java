/*
 * A Dagger binding that creates CaloriesBurnedDashboardDetailPageDataItem through its no-argument
 * constructor and then injects members by delegating to the members binding of
 * DashboardDetailPageDataItem. attach must run before get or injectMembers, since supertype is
 * null until the linker resolves it. getDependencies adds that parent binding so the graph links
 * and checks it as this binding's dependency.
 */
package com.ua.telrovik.dash.model;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for CaloriesBurnedDashboardDetailPageDataItem
 */
public final class CaloriesBurnedDashboardDetailPageDataItem$$InjectAdapter extends Binding<CaloriesBurnedDashboardDetailPageDataItem> implements Provider<CaloriesBurnedDashboardDetailPageDataItem>, MembersInjector<CaloriesBurnedDashboardDetailPageDataItem> {

  /**
   * Members binding of the parent model class, filled in by attach.
   */
  private Binding<DashboardDetailPageDataItem> supertype;

  public CaloriesBurnedDashboardDetailPageDataItem$$InjectAdapter() {
    // The provide key is the class name and the members key the "members/"-prefixed name; false
    // means it is not a singleton, so every get builds a fresh object.
    super("com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem", "members/com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem", false, com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   * @param linker The linker that can link Requests to their implementation Bindings
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Resolves the parent's members-only key, recording this class as the requester.
    supertype = (Binding<DashboardDetailPageDataItem>)linker.requestBinding("members/com.ua.telrovik.dash.model.DashboardDetailPageDataItem", com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> dependencyBindings) {
    dependencyBindings.add(supertype);
  }

  @Override
  public CaloriesBurnedDashboardDetailPageDataItem get() {
    CaloriesBurnedDashboardDetailPageDataItem result = new CaloriesBurnedDashboardDetailPageDataItem();
    // Injection runs immediately after construction, so callers of get receive an object whose
    // inherited members are already set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CaloriesBurnedDashboardDetailPageDataItem object) {
    supertype.injectMembers(object);
  }

}
