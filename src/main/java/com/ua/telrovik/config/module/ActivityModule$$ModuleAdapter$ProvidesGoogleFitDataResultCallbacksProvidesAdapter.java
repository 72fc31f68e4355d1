package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGoogleFitDataResultCallbacksProvidesAdapter
    extends ProvidesBinding<GoogleFitDataCallbacks>
    implements Provider<GoogleFitDataCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGoogleFitDataResultCallbacksProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGoogleFitDataResultCallbacks");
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
  public GoogleFitDataCallbacks get() {
    return module.providesGoogleFitDataResultCallbacks(activityContext.get());
  }
}
