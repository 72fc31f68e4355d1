package com.ua.telrovik.dash.modules.details;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@code CurrentBodyFatPercentGraphModule}
 */
public final class CurrentBodyFatPercentGraphModule$$InjectAdapter extends Binding<CurrentBodyFatPercentGraphModule>
    implements Provider<CurrentBodyFatPercentGraphModule>, MembersInjector<CurrentBodyFatPercentGraphModule> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseDashboardDailySubmodule> baseAdapter;

  public CurrentBodyFatPercentGraphModule$$InjectAdapter() {
    // Registered under both keys. The false means it is not a singleton, so get() returns a new
    // instance on each call.
    super("com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule", "members/com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule", false, CurrentBodyFatPercentGraphModule.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // A regular binding for UserManager. The superclass members binding is requested without
    // requiring injectable members.
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", CurrentBodyFatPercentGraphModule.class, getClass().getClassLoader());
    baseAdapter = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", CurrentBodyFatPercentGraphModule.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this binding depends on to the given sets.
   *
   * @param getBindings   bindings used to create instances
   * @param injectMembersBindings   bindings used to inject members
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies, since the constructor takes no arguments.
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(baseAdapter);
  }

  /**
   * Returns a new {@code CurrentBodyFatPercentGraphModule} instance with the members injected.
   * @return {@code CurrentBodyFatPercentGraphModule} instance.
  */
  @Override public CurrentBodyFatPercentGraphModule get() {
    // The constructor already calls BaseApplication.inject, so userManager is set there and again
    // by injectMembers.
    CurrentBodyFatPercentGraphModule result = new CurrentBodyFatPercentGraphModule();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members to the given {@code CurrentBodyFatPercentGraphModule} object.
   * @param object Instance to inject members on.
   */
  @Override public void injectMembers(CurrentBodyFatPercentGraphModule object) {
    // The class's own field is set first, then the fields declared on BaseDashboardDailySubmodule.
    object.userManager = userManagerAdapter.get();
    baseAdapter.injectMembers(object);
  }

}
