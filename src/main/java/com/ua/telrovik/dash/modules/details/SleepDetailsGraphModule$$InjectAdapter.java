/*
 * Lets the Dagger object graph build a SleepDetailsGraphModule through its no-argument constructor
 * and then fill in the fields declared on BaseDashboardDailySubmodule. attach must run first,
 * because it resolves the base-class members binding that get and injectMembers delegate to.
 * getDependencies hands that binding to the linker.
 */
package com.ua.telrovik.dash.modules.details;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates {@link SleepDetailsGraphModule} instances and injects the members of its base class.
 */
public final class SleepDetailsGraphModule$$InjectAdapter extends Binding<SleepDetailsGraphModule> implements MembersInjector<SleepDetailsGraphModule>, Provider<SleepDetailsGraphModule> {
  /**
   * Null until attach runs; injectMembers depends on it.
   */
  private Binding<BaseDashboardDailySubmodule> baseMembersInjector;

  public SleepDetailsGraphModule$$InjectAdapter() {
    // Provider key and "members/"-prefixed members key; false marks the binding as not a
    // singleton.
    super("com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule", "members/com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule", false, com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // The subclass has no injected fields of its own, so only the base-class members binding is
    // needed.
    baseMembersInjector = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", com.ua.telrovik.dash.modules.details.SleepDetailsGraphModule.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(baseMembersInjector);
  }

  @Override
  public SleepDetailsGraphModule get() {
    SleepDetailsGraphModule result = new SleepDetailsGraphModule();
    // Injection happens before return, so a provided instance always has its base-class fields
    // set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SleepDetailsGraphModule object) {
    baseMembersInjector.injectMembers(object);
  }

}
