package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.user.UserManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides the premium UserManager from the shared Ua; the singleton flag means one manager per graph.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePremiumUserManagerProvidesAdapter
    extends ProvidesBinding<UserManager>
    implements Provider<UserManager> {
  private final ApplicationModule module;
  private Binding<Ua> mUaSdk;

  public ApplicationModule$$ModuleAdapter$ProvidePremiumUserManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.premium.user.UserManager", true, "com.ua.telrovik.config.module.ApplicationModule", "providePremiumUserManager");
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
  public UserManager get() {
    // Valid only after attach(); before it mUaSdk is null.
    return module.providePremiumUserManager(mUaSdk.get());
  }
}
