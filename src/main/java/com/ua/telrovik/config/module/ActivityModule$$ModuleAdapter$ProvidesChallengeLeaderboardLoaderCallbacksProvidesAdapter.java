/*
 * Provides ChallengeLeaderboardLoaderCallbacks via
 * ActivityModule.providesChallengeLeaderboardLoaderCallbacks. BaseActivity is its only dependency:
 * attach resolves it, getDependencies reports it and get passes it to the module.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesChallengeLeaderboardLoaderCallbacksProvidesAdapter extends ProvidesBinding<ChallengeLeaderboardLoaderCallbacks> implements Provider<ChallengeLeaderboardLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesChallengeLeaderboardLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    // The arguments are, in order, the key this binding answers, the singleton flag (false here),
    // the declaring module class and the method name used when reporting errors.
    super("com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesChallengeLeaderboardLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Adding the binding to the get set and none to injectMembers records BaseActivity as a value
    // that get needs, with no member injection.
    get.add(activityContext);
  }
  @Override public ChallengeLeaderboardLoaderCallbacks get() {
    return module.providesChallengeLeaderboardLoaderCallbacks(activityContext.get());
  }
}
