/*
 * Provides FbJoinLoaderCallbacks through ActivityModule.providesFbJoinLoader. Its BaseActivity
 * dependency goes through the usual cycle: resolved in attach, declared in getDependencies, read
 * in get.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.loaders.FbJoinLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesFbJoinLoaderProvidesAdapter extends ProvidesBinding<FbJoinLoaderCallbacks> implements Provider<FbJoinLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesFbJoinLoaderProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.login.loaders.FbJoinLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesFbJoinLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // Requests the same BaseActivity key as the other adapters in this module, so they all share
    // the singleton activity binding.
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public FbJoinLoaderCallbacks get() {
    // Must come after attach; otherwise activityContext is still null.
    return module.providesFbJoinLoader(activityContext.get());
  }
}
