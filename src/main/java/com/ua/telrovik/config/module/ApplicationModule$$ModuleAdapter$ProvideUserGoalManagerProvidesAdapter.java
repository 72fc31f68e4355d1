package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUserGoalManagerProvidesAdapter
    extends ProvidesBinding<UserGoalManager>
    implements Provider<UserGoalManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideUserGoalManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.internal.usergoal.UserGoalManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUserGoalManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ua);
  }

  @Override
  public UserGoalManager get() {
    return module.provideUserGoalManager(ua.get());
  }
}
