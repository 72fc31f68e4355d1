/*
 * Provides GetActigraphySettingsLoaderCallbacks through
 * ActivityModule.providesGetActigraphySettingsLoader. Its only input is the BaseActivity binding
 * linked in attach, reported in getDependencies and read in get.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetActigraphySettingsLoaderProvidesAdapter extends ProvidesBinding<GetActigraphySettingsLoaderCallbacks> implements Provider<GetActigraphySettingsLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetActigraphySettingsLoaderProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetActigraphySettingsLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // requestBinding may hand back a binding that is not linked yet; the linker completes it
    // before the graph is used, so get can rely on it.
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public GetActigraphySettingsLoaderCallbacks get() {
    // Passes the resolved activity straight to the module. The module method alone determines what
    // is returned.
    return module.providesGetActigraphySettingsLoader(activityContext.get());
  }
}
