package com.ua.telrovik.dash.modules.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@code CaloriesRemainingDailySubmodule}
 */
public final class CaloriesRemainingDailySubmodule$$InjectAdapter extends Binding<CaloriesRemainingDailySubmodule>
    implements Provider<CaloriesRemainingDailySubmodule>, MembersInjector<CaloriesRemainingDailySubmodule> {
  /**
   * Injects the members declared on BaseDashboardDailySubmodule. It is filled in attach before any
   * injection happens.
   */
  private Binding<BaseDashboardDailySubmodule> baseAdapter;

  public CaloriesRemainingDailySubmodule$$InjectAdapter() {
    // Registered under both a provide key and a members key. The false means it is not a
    // singleton, so each get() builds a new instance.
    super("com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule", "members/com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule", false, CaloriesRemainingDailySubmodule.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The superclass members binding is requested without requiring that the superclass has
    // injectable members.
    baseAdapter = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", CaloriesRemainingDailySubmodule.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this binding depends on to the given sets.
   *
   * @param getBindings   bindings used to create instances
   * @param injectMembersBindings   bindings used to inject members
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a members dependency is added, because the constructor takes no arguments and
    // getBindings stays empty.
    injectMembersBindings.add(baseAdapter);
  }

  /**
   * Returns a new {@code CaloriesRemainingDailySubmodule} instance with the members injected.
   * @return {@code CaloriesRemainingDailySubmodule} instance.
  */
  @Override public CaloriesRemainingDailySubmodule get() {
    // Built with the no-argument @Inject constructor, then given the same member injection as an
    // existing instance.
    CaloriesRemainingDailySubmodule result = new CaloriesRemainingDailySubmodule();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members to the given {@code CaloriesRemainingDailySubmodule} object.
   * @param object Instance to inject members on.
   */
  @Override public void injectMembers(CaloriesRemainingDailySubmodule object) {
    // Only superclass members are injected, since this class declares no @Inject fields.
    baseAdapter.injectMembers(object);
  }

}
