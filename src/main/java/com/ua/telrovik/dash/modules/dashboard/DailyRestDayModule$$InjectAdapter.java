package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} implementation which uses Dagger to
 * inject instances of {@link com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule DailyRestDayModule}. Do
 * not use this class directly; Dagger's Java API will create instances when
 * necessary.
 */
public final class DailyRestDayModule$$InjectAdapter extends Binding<DailyRestDayModule> implements Provider<DailyRestDayModule>, MembersInjector<DailyRestDayModule>{
  private Binding<BaseDashboardDailySubmodule> submoduleAdapter;

  /**
   * Creates a new instance of this type.  Owner class name is used for
   * generating library-wide unique {@code key} and {@code blame}.
   */
  public DailyRestDayModule$$InjectAdapter() {
    // The provide key is the plain class name and the members key has the "members/" prefix. The
    // false flag means not a singleton, so each get() builds a new instance.
    super("com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule",
          "members/com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule",
          false,
          DailyRestDayModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the members binding of BaseDashboardDailySubmodule, so injected fields inherited
    // from it get filled. This class declares no injected fields of its own.
    submoduleAdapter = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding(
        "members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule",
        DailyRestDayModule.class, getClass().getClassLoader(),
          false,
          true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as a members binding, because the superclass binding injects fields and never
    // provides an instance.
    injectMembersBindings.add(submoduleAdapter);
  }

  @Override
  public DailyRestDayModule get() {
    // The constructor takes no arguments, so building the instance and then injecting members is
    // all that is needed.
    DailyRestDayModule result = new DailyRestDayModule();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DailyRestDayModule object) {
    submoduleAdapter.injectMembers(object);
  }

}
