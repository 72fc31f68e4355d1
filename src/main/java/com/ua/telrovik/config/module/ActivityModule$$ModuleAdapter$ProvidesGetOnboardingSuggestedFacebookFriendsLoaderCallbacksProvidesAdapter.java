package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetOnboardingSuggestedFacebookFriendsLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetOnboardingSuggestedFacebookFriendsLoaderCallbacks>
    implements Provider<GetOnboardingSuggestedFacebookFriendsLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetOnboardingSuggestedFacebookFriendsLoaderCallbacksProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetOnboardingSuggestedFacebookFriendsLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>) linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
  }

  @Override
  public GetOnboardingSuggestedFacebookFriendsLoaderCallbacks get() {
    return module.providesGetOnboardingSuggestedFacebookFriendsLoaderCallbacks(activityContext.get());
  }
}
