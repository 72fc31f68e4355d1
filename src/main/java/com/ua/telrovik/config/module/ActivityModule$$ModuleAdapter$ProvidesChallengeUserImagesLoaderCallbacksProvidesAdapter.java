/*
 * Supplies ChallengeUserImagesLoaderCallbacks by calling
 * ActivityModule.providesChallengeUserImagesLoaderCallbacks with the graph's BaseActivity. The
 * linker drives attach before any get. getDependencies exposes the BaseActivity dependency for
 * analysis of the graph.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesChallengeUserImagesLoaderCallbacksProvidesAdapter extends ProvidesBinding<ChallengeUserImagesLoaderCallbacks> implements Provider<ChallengeUserImagesLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesChallengeUserImagesLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    // Unscoped and marked as a library binding. Each request gets a new call to the module method,
    // and the binding is not reported if nothing injects it.
    super("com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesChallengeUserImagesLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public ChallengeUserImagesLoaderCallbacks get() {
    // Depends on attach having stored activityContext; before that, this throws a
    // NullPointerException.
    return module.providesChallengeUserImagesLoaderCallbacks(activityContext.get());
  }
}
