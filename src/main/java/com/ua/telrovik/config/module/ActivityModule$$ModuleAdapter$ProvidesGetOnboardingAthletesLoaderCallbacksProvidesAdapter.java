package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetOnboardingAthletesLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetOnboardingAthletesLoaderCallbacks>
    implements Provider<GetOnboardingAthletesLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetOnboardingAthletesLoaderCallbacksProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetOnboardingAthletesLoaderCallbacks");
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
  public GetOnboardingAthletesLoaderCallbacks get() {
    return module.providesGetOnboardingAthletesLoaderCallbacks(activityContext.get());
  }
}
