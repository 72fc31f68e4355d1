/*
 * Supplies CacheFileLoaderCallbacks through ActivityModule.providesCacheFileLoader. The single
 * BaseActivity dependency is looked up in attach, declared in getDependencies and read in get, and
 * calls must follow that order.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesCacheFileLoaderProvidesAdapter extends ProvidesBinding<CacheFileLoaderCallbacks> implements Provider<CacheFileLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesCacheFileLoaderProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.util.CacheFileLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesCacheFileLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // The key string must match the one the BaseActivity binding is registered under, which is its
    // fully qualified class name. Otherwise the linker cannot satisfy this request.
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public CacheFileLoaderCallbacks get() {
    // activityContext is null until attach has run, so calling get earlier fails.
    return module.providesCacheFileLoader(activityContext.get());
  }
}
