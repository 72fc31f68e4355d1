/*
 * Provides an ActivityStoryManager to the Dagger graph, built from the graph's Ua by
 * ApplicationModule.provideActivityStoryManager. It works in three steps: attach() asks the linker
 * for the Ua binding, getDependencies() exposes that binding so the graph can check it, and get()
 * resolves Ua and hands it to the module.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideActivityStoryManagerProvidesAdapter extends ProvidesBinding<ActivityStoryManager>
    implements Provider<ActivityStoryManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideActivityStoryManagerProvidesAdapter(ApplicationModule module) {
    // Registered as a singleton library binding, so it is created at most once and is not reported
    // as unused when nothing injects it.
    super("com.ua.zenvenix.activitystory.ActivityStoryManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideActivityStoryManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override public ActivityStoryManager get() {
    // Each call resolves Ua through its own binding first, so Ua must already be linked.
    return module.provideActivityStoryManager(mUaSdk.get());
  }
}
