package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetPageLoaderProvidesAdapter
    extends ProvidesBinding<GetPageLoaderCallbacks>
    implements Provider<GetPageLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetPageLoaderProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetPageLoader");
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
  public GetPageLoaderCallbacks get() {
    return module.providesGetPageLoader(activityContext.get());
  }
}
