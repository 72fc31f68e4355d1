package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderProvidesAdapter
    extends ProvidesBinding<GetSearchedFriendsLoaderCallbacks>
    implements Provider<GetSearchedFriendsLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetSearchedFriendsLoader");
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
  public GetSearchedFriendsLoaderCallbacks get() {
    return module.providesGetSearchedFriendsLoader(activityContext.get());
  }
}
