package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} implementation which uses Dagger to
 * inject instances of {@link com.ua.telrovik.dash.modules.dashboard.DailyWeightBtnViewSubmodule DailyWeightBtnViewSubmodule}. Do
 * not use this class directly; Dagger's Java API will create instances when
 * necessary.
 */
public final class DailyWeightBtnViewSubmodule$$InjectAdapter extends Binding<DailyWeightBtnViewSubmodule> implements Provider<DailyWeightBtnViewSubmodule>, MembersInjector<DailyWeightBtnViewSubmodule>{
  /**
   * Holds the superclass members binding, because this class has no injected fields of its own.
   */
  private Binding<BaseDashboardDailySubmodule> submoduleAdapter;

  /**
   * Creates a new instance of this type.  Owner class name is used for
   * generating library-wide unique {@code key} and {@code blame}.
   */
  public DailyWeightBtnViewSubmodule$$InjectAdapter() {
    // The provide key is the class name, and the members key carries the "members/" prefix. The
    // false flag means each get() creates a new instance.
    super("com.ua.telrovik.dash.modules.dashboard.DailyWeightBtnViewSubmodule",
          "members/com.ua.telrovik.dash.modules.dashboard.DailyWeightBtnViewSubmodule",
          false,
          DailyWeightBtnViewSubmodule.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests BaseDashboardDailySubmodule's members binding so inherited injected fields are
    // filled.
    submoduleAdapter = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding(
        "members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule",
        DailyWeightBtnViewSubmodule.class, getClass().getClassLoader(),
          false,
          true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added as a members binding, because it only injects fields.
    injectMembersBindings.add(submoduleAdapter);
  }

  @Override
  public DailyWeightBtnViewSubmodule get() {
    // The no-argument constructor runs first, then member injection.
    DailyWeightBtnViewSubmodule result = new DailyWeightBtnViewSubmodule();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DailyWeightBtnViewSubmodule object) {
    // Only the superclass binding applies here.
    submoduleAdapter.injectMembers(object);
  }

}
