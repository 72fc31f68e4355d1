/*
 * Lets the Dagger object graph build a SimpleNutritionDailyModule through its no-argument
 * constructor and then fill in the fields declared on BaseDashboardDailySubmodule. attach must run
 * before get or injectMembers, because it resolves the base-class members binding that both of
 * them delegate to. getDependencies reports that binding to the linker so it is resolved with the
 * rest of the graph.
 */
package com.ua.telrovik.dash.modules.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates {@link SimpleNutritionDailyModule} instances and injects the members of its base class.
 */
public final class SimpleNutritionDailyModule$$InjectAdapter extends Binding<SimpleNutritionDailyModule> implements MembersInjector<SimpleNutritionDailyModule>, Provider<SimpleNutritionDailyModule> {
  /**
   * Set by attach and null until then, so calling injectMembers before linking throws
   * NullPointerException.
   */
  private Binding<BaseDashboardDailySubmodule> baseMembersInjector;

  public SimpleNutritionDailyModule$$InjectAdapter() {
    // The first key is the provider key and the "members/"-prefixed key is the members-injection
    // key; false marks the binding as not a singleton.
    super("com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule", "members/com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule", false, com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only the base class's members binding is requested, because the subclass declares no
    // injected fields of its own.
    baseMembersInjector = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency because it fills an existing instance rather than
    // supplying a value.
    injectMembersBindings.add(baseMembersInjector);
  }

  @Override
  public SimpleNutritionDailyModule get() {
    SimpleNutritionDailyModule result = new SimpleNutritionDailyModule();
    // The instance is injected before it is returned, so callers of get never see unset base-class
    // fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SimpleNutritionDailyModule object) {
    baseMembersInjector.injectMembers(object);
  }

}
