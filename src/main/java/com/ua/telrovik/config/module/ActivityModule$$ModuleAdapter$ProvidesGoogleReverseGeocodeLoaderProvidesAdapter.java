/*
 * Supplies GoogleReverseGeocodeLoaderCallbacks to Dagger by calling the module's
 * providesGoogleReverseGeocodeLoader with the BaseActivity. The linker first calls attach to look
 * up the BaseActivity binding. getDependencies then reports that binding for graph checks, and get
 * resolves it and delegates to the module on each request.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesGoogleReverseGeocodeLoader(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesGoogleReverseGeocodeLoaderProvidesAdapter
    extends ProvidesBinding<GoogleReverseGeocodeLoaderCallbacks>
    implements Provider<GoogleReverseGeocodeLoaderCallbacks> {
  private final ActivityModule module;

  /**
   * Stays null until attach runs, and both get and getDependencies rely on it.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGoogleReverseGeocodeLoaderProvidesAdapter(
      ActivityModule module) {
    // The false flag leaves the result unscoped, so each request reaches the module method and
    // gets a fresh instance.
    super(
        "com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesGoogleReverseGeocodeLoader");
    this.module = module;
    // Library bindings are exempt from Dagger's unused-binding check.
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
  public GoogleReverseGeocodeLoaderCallbacks get() {
    return module.providesGoogleReverseGeocodeLoader(activityContext.get());
  }
}
