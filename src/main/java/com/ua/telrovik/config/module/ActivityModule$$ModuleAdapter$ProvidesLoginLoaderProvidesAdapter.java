/*
 * Exposes LoginLoaderCallbacks through Dagger by forwarding to ActivityModule.providesLoginLoader.
 * The BaseActivity it needs comes from a second binding, which attach looks up by string key,
 * getDependencies lists and get reads.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesLoginLoader(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesLoginLoaderProvidesAdapter
    extends ProvidesBinding<LoginLoaderCallbacks>
    implements Provider<LoginLoaderCallbacks> {
  private final ActivityModule module;

  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesLoginLoaderProvidesAdapter(
      ActivityModule module) {
    // The false flag keeps this unscoped, so every injection point receives its own
    // LoginLoaderCallbacks.
    super(
        "com.ua.telrovik.login.loaders.LoginLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesLoginLoader");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // The lookup uses the fully qualified key and this class's loader, with ActivityModule.class
    // passed as the requester that Dagger names in errors.
    activityContext =
      (Binding<BaseActivity>)
      linker.requestBinding(
          "com.ua.telrovik.config.BaseActivity",
          ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings,
      Set<Binding<?>> injectMembersBindings) {
    bindings.add(activityContext);
  }

  @Override
  public LoginLoaderCallbacks get() {
    // Resolves the activity first and then calls the module; a failure in either step propagates
    // to the injecting code.
    return module.providesLoginLoader(activityContext.get());
  }
}
