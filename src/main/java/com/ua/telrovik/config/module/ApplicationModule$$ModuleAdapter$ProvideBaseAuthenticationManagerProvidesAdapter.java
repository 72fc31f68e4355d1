package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.authentication.AuthenticationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides the AuthenticationManager from the shared Ua; the singleton flag means one manager per graph.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideBaseAuthenticationManagerProvidesAdapter
    extends ProvidesBinding<AuthenticationManager>
    implements Provider<AuthenticationManager> {
  private final ApplicationModule module;
  private Binding<Ua> mUaSdk;

  public ApplicationModule$$ModuleAdapter$ProvideBaseAuthenticationManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.authentication.AuthenticationManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideBaseAuthenticationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Same Ua key as the other SDK manager bindings, so they all receive the one Ua instance.
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override
  public AuthenticationManager get() {
    // Valid only after attach(); before it mUaSdk is null.
    return module.provideBaseAuthenticationManager(mUaSdk.get());
  }
}
