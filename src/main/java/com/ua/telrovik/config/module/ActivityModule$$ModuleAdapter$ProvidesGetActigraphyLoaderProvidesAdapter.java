/*
 * Supplies GetActigraphyLoaderCallbacks via ActivityModule.providesGetActigraphyLoader. The linker
 * calls attach to fetch the BaseActivity binding. getDependencies reports it, and get builds the
 * result from it.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetActigraphyLoaderProvidesAdapter extends ProvidesBinding<GetActigraphyLoaderCallbacks> implements Provider<GetActigraphyLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetActigraphyLoaderProvidesAdapter(ActivityModule module)
  {
    // False for singleton means no instance is kept. true for library means the graph check does
    // not report this binding as unused.
    super("com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetActigraphyLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public GetActigraphyLoaderCallbacks get() {
    // Each call resolves the shared activity and runs the module method, so callers can receive
    // distinct callback objects.
    return module.providesGetActigraphyLoader(activityContext.get());
  }
}
