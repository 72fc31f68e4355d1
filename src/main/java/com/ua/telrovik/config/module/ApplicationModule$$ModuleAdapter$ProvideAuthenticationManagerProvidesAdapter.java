package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.authentication.AuthenticationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideAuthenticationManagerProvidesAdapter
    extends ProvidesBinding<AuthenticationManager>
    implements Provider<AuthenticationManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideAuthenticationManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.premium.authentication.AuthenticationManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideAuthenticationManager");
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
  public AuthenticationManager get() {
    return module.provideAuthenticationManager(ua.get());
  }
}
