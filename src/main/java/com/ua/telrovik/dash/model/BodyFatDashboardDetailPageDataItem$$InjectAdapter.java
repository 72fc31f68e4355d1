/*
 * A Dagger binding that creates BodyFatDashboardDetailPageDataItem through its no-argument
 * constructor and then injects members by delegating to the members binding of
 * DashboardDetailPageDataItem. The linker must call attach before get or injectMembers, because
 * supertype stays null until then. getDependencies reports that parent binding, so the object
 * graph can link and check it together with this one.
 */
package com.ua.telrovik.dash.model;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for BodyFatDashboardDetailPageDataItem
 */
public final class BodyFatDashboardDetailPageDataItem$$InjectAdapter extends Binding<BodyFatDashboardDetailPageDataItem> implements Provider<BodyFatDashboardDetailPageDataItem>, MembersInjector<BodyFatDashboardDetailPageDataItem> {

  /**
   * Members binding of the parent model class; all member injection for this type passes through
   * it.
   */
  private Binding<DashboardDetailPageDataItem> supertype;

  public BodyFatDashboardDetailPageDataItem$$InjectAdapter() {
    // Registers the class name as the provide key and the "members/"-prefixed name as the members
    // key. false marks the binding as not a singleton, so each get returns a new instance.
    super("com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem", "members/com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem", false, com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   * @param linker The linker that can link Requests to their implementation Bindings
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Looks up the parent's members-only key and names this class as the one requiring it.
    supertype = (Binding<DashboardDetailPageDataItem>)linker.requestBinding("members/com.ua.telrovik.dash.model.DashboardDetailPageDataItem", com.ua.telrovik.dash.model.BodyFatDashboardDetailPageDataItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> dependencyBindings) {
    dependencyBindings.add(supertype);
  }

  @Override
  public BodyFatDashboardDetailPageDataItem get() {
    BodyFatDashboardDetailPageDataItem result = new BodyFatDashboardDetailPageDataItem();
    // Runs member injection right after construction, so a provided instance has the parent's
    // injected members set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BodyFatDashboardDetailPageDataItem object) {
    supertype.injectMembers(object);
  }

}
