package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetActivityStoryLikesLoaderCallbacks>
    implements Provider<GetActivityStoryLikesLoaderCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesGetActivityStoryLikesLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<BaseAppCompatActivity>) linker.requestBinding("com.ua.telrovik.config.BaseAppCompatActivity", AppCompatActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public GetActivityStoryLikesLoaderCallbacks get() {
    return module.providesGetActivityStoryLikesLoaderCallbacks(context.get());
  }
}
