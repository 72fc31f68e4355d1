package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesFetchLoggedSleepLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<FetchLoggedSleepLoaderCallbacks>
    implements Provider<FetchLoggedSleepLoaderCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesFetchLoggedSleepLoaderCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesFetchLoggedSleepLoaderCallbacks");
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
  public FetchLoggedSleepLoaderCallbacks get() {
    return module.providesFetchLoggedSleepLoaderCallbacks(context.get());
  }
}
