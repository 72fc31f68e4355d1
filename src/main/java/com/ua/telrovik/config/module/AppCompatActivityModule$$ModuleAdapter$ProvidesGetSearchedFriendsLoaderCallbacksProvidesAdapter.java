package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetSearchedFriendsLoaderCallbacks>
    implements Provider<GetSearchedFriendsLoaderCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesGetSearchedFriendsLoaderCallbacks");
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
  public GetSearchedFriendsLoaderCallbacks get() {
    return module.providesGetSearchedFriendsLoaderCallbacks(context.get());
  }
}
