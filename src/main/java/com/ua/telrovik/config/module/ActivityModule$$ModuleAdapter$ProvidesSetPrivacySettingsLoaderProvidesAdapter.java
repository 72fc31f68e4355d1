/*
 * Connects SetPrivacySettingsLoaderCallbacks to the object graph by delegating to
 * ActivityModule.providesSetPrivacySettingsLoader. It depends on one other binding, BaseActivity,
 * which attach fetches by key and get resolves before each call into the module.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesSetPrivacySettingsLoader(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesSetPrivacySettingsLoaderProvidesAdapter
    extends ProvidesBinding<SetPrivacySettingsLoaderCallbacks>
    implements Provider<SetPrivacySettingsLoaderCallbacks> {
  private final ActivityModule module;

  /**
   * Binding for the activity argument, null until attach has run.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesSetPrivacySettingsLoaderProvidesAdapter(
      ActivityModule module) {
    // The module and method names identify this provider in Dagger's diagnostics, and false keeps
    // it unscoped.
    super(
        "com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesSetPrivacySettingsLoader");
    this.module = module;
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
    bindings.add(activityContext);
  }

  @Override
  public SetPrivacySettingsLoaderCallbacks get() {
    // If attach was skipped, activityContext is null and this throws before it reaches the module.
    return module.providesSetPrivacySettingsLoader(activityContext.get());
  }
}
