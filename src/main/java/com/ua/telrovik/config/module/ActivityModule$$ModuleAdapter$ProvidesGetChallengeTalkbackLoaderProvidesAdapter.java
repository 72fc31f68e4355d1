package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetChallengeTalkbackLoaderProvidesAdapter
    extends ProvidesBinding<GetChallengeTalkbackLoaderCallbacks>
    implements Provider<GetChallengeTalkbackLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetChallengeTalkbackLoaderProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetChallengeTalkbackLoader");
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
  public GetChallengeTalkbackLoaderCallbacks get() {
    return module.providesGetChallengeTalkbackLoader(activityContext.get());
  }
}
