/*
 * Exposes ApplicationModule.provideRemoteConnectionTypeManager to Dagger under the
 * RemoteConnectionTypeManager key. Its one dependency, Ua, is looked up by key in attach. That
 * lookup must be done before get runs, because get dereferences the stored binding without a null
 * check.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionTypeManagerProvidesAdapter
    extends ProvidesBinding<RemoteConnectionTypeManager>
    implements Provider<RemoteConnectionTypeManager> {
  private final ApplicationModule module;
  private Binding<Ua> mUaSdk;

  public ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionTypeManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideRemoteConnectionTypeManager");
    this.module = module;
    // Marks this as a library binding, so Dagger's full-graph analysis does not report it as
    // unused when nothing injects a RemoteConnectionTypeManager.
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
  public RemoteConnectionTypeManager get() {
    return module.provideRemoteConnectionTypeManager(mUaSdk.get());
  }
}
