package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUserDeactivationManagerProvidesAdapter
    extends ProvidesBinding<UserDeactivationManager>
    implements Provider<UserDeactivationManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideUserDeactivationManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.user.deactivation.UserDeactivationManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUserDeactivationManager");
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
  public UserDeactivationManager get() {
    return module.provideUserDeactivationManager(ua.get());
  }
}
