/*
 * Builds ChallengeInviteLoaderCallbacks for the graph by passing the linked BaseActivity to
 * ActivityModule.providesChallengeInvitesLoaderCallbacks. attach must run before get, because get
 * reads the binding that attach stores.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesChallengeInvitesLoaderCallbacksProvidesAdapter extends ProvidesBinding<ChallengeInviteLoaderCallbacks> implements Provider<ChallengeInviteLoaderCallbacks>
{
  private final ActivityModule module;
  /**
   * Set only in attach and read on each get call. The activity it yields is the singleton shared
   * by the other adapters in this module.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesChallengeInvitesLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesChallengeInvitesLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public ChallengeInviteLoaderCallbacks get() {
    // Each call returns whatever the module method returns. Because the binding is unscoped, two
    // injections can receive two different callback objects.
    return module.providesChallengeInvitesLoaderCallbacks(activityContext.get());
  }
}
