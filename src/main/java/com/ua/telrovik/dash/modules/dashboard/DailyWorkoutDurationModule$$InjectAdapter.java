/*
 * Lets the Dagger object graph build a DailyWorkoutDurationModule and fill in the fields it
 * inherits from BaseDashboardDailySubmodule. attach must run first, because it looks up the
 * supertype's members binding. Both get and injectMembers then hand the target to that binding,
 * and nothing else on the module is set here.
 */
package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates DailyWorkoutDurationModule and injects the members inherited from its supertype.
 */
public final class DailyWorkoutDurationModule$$InjectAdapter extends Binding<DailyWorkoutDurationModule> implements MembersInjector<DailyWorkoutDurationModule>, Provider<DailyWorkoutDurationModule> {
  
  private Binding<BaseDashboardDailySubmodule> supertypeAdapter;

  @Override
  public void injectMembers(DailyWorkoutDurationModule arg) {
    injectFields(arg);
  }

  @Override
  public DailyWorkoutDurationModule get() {
    return createInstance();
  }

  public DailyWorkoutDurationModule$$InjectAdapter()  {
    // The first key names the provided type and the second, with the members/ prefix, names member
    // injection; false marks the binding as not a singleton, so get builds a new module on each
    // call.
    super("com.ua.telrovik.dash.modules.dashboard.DailyWorkoutDurationModule", "members/com.ua.telrovik.dash.modules.dashboard.DailyWorkoutDurationModule", false, DailyWorkoutDurationModule.class);
  }
  
  @Override
  public void attach(Linker linker)  {
    // Until this lookup runs, supertypeAdapter is null and injectFields would throw a
    // NullPointerException.
    supertypeAdapter = (Binding<BaseDashboardDailySubmodule>)linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", DailyWorkoutDurationModule.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)  {
    // Only an inject-members dependency is reported because the constructor takes no arguments, so
    // the linker resolves just the supertype binding for this type.
    injectMembersBindings.add(supertypeAdapter);
  }

  public DailyWorkoutDurationModule createInstance()  {
    DailyWorkoutDurationModule result = new DailyWorkoutDurationModule();
    injectFields(result);
    return result;
  }

  public void injectFields(DailyWorkoutDurationModule target)  {
    supertypeAdapter.injectMembers(target);
  }
}
