/*
 * Makes GetActivityStoryLikesLoaderCallbacks injectable by calling
 * ActivityModule.providesGetActivityStoryLikesLoaderCallbacks with the linked BaseActivity. The
 * calls run in order: attach, then getDependencies, then get.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter extends ProvidesBinding<GetActivityStoryLikesLoaderCallbacks> implements Provider<GetActivityStoryLikesLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    // Records the key, the unscoped flag, the module class and the method name. The last two
    // identify this provider in error reports.
    super("com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetActivityStoryLikesLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public GetActivityStoryLikesLoaderCallbacks get() {
    // Reads activityContext, which attach must already have set, then returns the module's result
    // without caching it, so each request calls the module again.
    return module.providesGetActivityStoryLikesLoaderCallbacks(activityContext.get());
  }
}
