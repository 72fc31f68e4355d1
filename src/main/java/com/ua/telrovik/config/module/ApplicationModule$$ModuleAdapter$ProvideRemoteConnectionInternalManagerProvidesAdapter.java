package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionInternalManagerProvidesAdapter
    extends ProvidesBinding<RemoteConnectionInternalManager>
    implements Provider<RemoteConnectionInternalManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionInternalManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideRemoteConnectionInternalManager");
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
  public RemoteConnectionInternalManager get() {
    return module.provideRemoteConnectionInternalManager(ua.get());
  }
}
