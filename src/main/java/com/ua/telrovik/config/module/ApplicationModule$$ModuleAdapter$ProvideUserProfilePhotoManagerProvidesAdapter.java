/*
 * Provides UserProfilePhotoManager from ApplicationModule.provideUserProfilePhotoManager by
 * passing it the Ua instance. The constructor fixes the key and the singleton flag, attach looks
 * up Ua, getDependencies exposes it to validation, and get produces the manager.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUserProfilePhotoManagerProvidesAdapter
    extends ProvidesBinding<UserProfilePhotoManager>
    implements Provider<UserProfilePhotoManager> {
  private final ApplicationModule module;
  private Binding<Ua> mUaSdk;

  public ApplicationModule$$ModuleAdapter$ProvideUserProfilePhotoManagerProvidesAdapter(ApplicationModule module) {
    // The module class and method names let Dagger name this provider when it reports errors about
    // the binding.
    super("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUserProfilePhotoManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override
  public UserProfilePhotoManager get() {
    // Ua is fetched through mUaSdk.get() on each call, so the Ua binding decides whether the same
    // instance is shared.
    return module.provideUserProfilePhotoManager(mUaSdk.get());
  }
}
