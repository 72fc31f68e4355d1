/*
 * Adapts ApplicationModule.provideRemoteConnectionManager into a Dagger binding keyed by
 * RemoteConnectionManager. The linker first calls attach to resolve the Ua binding.
 * getDependencies then reports that binding for graph checks, and get passes the resolved Ua into
 * the module method.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionManagerProvidesAdapter
    extends ProvidesBinding<RemoteConnectionManager>
    implements Provider<RemoteConnectionManager> {
  private final ApplicationModule module;
  private Binding<Ua> mUaSdk;

  public ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionManagerProvidesAdapter(ApplicationModule module) {
    // The true argument registers the binding as a singleton, so Dagger keeps the first result
    // instead of calling the module every time.
    super("com.ua.zenvenix.remoteconnection.RemoteConnectionManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideRemoteConnectionManager");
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
  public RemoteConnectionManager get() {
    return module.provideRemoteConnectionManager(mUaSdk.get());
  }
}
