/*
 * Builds RegistrationLoaderCallbacks for injection by calling
 * ActivityModule.providesRegistrationLoader with the activity resolved from the BaseActivity
 * binding. The Linker calls attach to fetch that binding, getDependencies reports it, and get
 * combines the two on each request.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.loaders.RegistrationLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesRegistrationLoader(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesRegistrationLoaderProvidesAdapter
    extends ProvidesBinding<RegistrationLoaderCallbacks>
    implements Provider<RegistrationLoaderCallbacks> {
  /**
   * Target of the delegation in get, never reassigned after construction.
   */
  private final ActivityModule module;

  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesRegistrationLoaderProvidesAdapter(
      ActivityModule module) {
    super(
        "com.ua.telrovik.login.loaders.RegistrationLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesRegistrationLoader");
    this.module = module;
    // Excludes this binding from Dagger's check for bindings that nothing injects.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    activityContext =
      (Binding<BaseActivity>)
      linker.requestBinding(
          "com.ua.telrovik.config.BaseActivity",
          ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings,
      Set<Binding<?>> injectMembersBindings) {
    // The binding has no member-injected dependencies, so injectMembersBindings is left unchanged.
    bindings.add(activityContext);
  }

  @Override
  public RegistrationLoaderCallbacks get() {
    // Returns a new instance per call because the binding is unscoped.
    return module.providesRegistrationLoader(activityContext.get());
  }
}
