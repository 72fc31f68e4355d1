/*
 * Provides ConnectionPrioritiesLoaderCallbacks through
 * ActivityModule.providesConnectionPrioritiesLoader. The BaseActivity binding found in attach is
 * the only input, and it is reported through getDependencies and consumed in get.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesConnectionPrioritiesLoaderProvidesAdapter extends ProvidesBinding<ConnectionPrioritiesLoaderCallbacks> implements Provider<ConnectionPrioritiesLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesConnectionPrioritiesLoaderProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesConnectionPrioritiesLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // Passes ActivityModule as the class that requires the binding, for error messages, and uses
    // this class's loader to find the binding.
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public ConnectionPrioritiesLoaderCallbacks get() {
    // Runs the module method on every call, since the constructor passed false for singleton.
    return module.providesConnectionPrioritiesLoader(activityContext.get());
  }
}
