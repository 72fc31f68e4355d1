/*
 * Supplies a FriendshipManager to the Dagger graph by passing the linked Ua instance into
 * ApplicationModule.provideFriendshipManager. The linker calls attach() to obtain the Ua binding,
 * reads it back through getDependencies() for validation, and only then may get() resolve Ua and
 * delegate.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideFriendshipManagerProvidesAdapter extends ProvidesBinding<FriendshipManager>
    implements Provider<FriendshipManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideFriendshipManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.friendship.FriendshipManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideFriendshipManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Stores the Ua binding; get() dereferences mUaSdk, so it must not run before this method.
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override public FriendshipManager get() {
    return module.provideFriendshipManager(mUaSdk.get());
  }
}
