/*
 * Supplies an ActigraphyManager to the Dagger graph by passing the graph's Ua instance into
 * ApplicationModule.provideActigraphyManager. The linker must call attach() first so that the Ua
 * binding is resolved. getDependencies() reports that binding for graph validation, and get() then
 * builds the manager from it.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideActigraphyManagerProvidesAdapter extends ProvidesBinding<ActigraphyManager>
    implements Provider<ActigraphyManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideActigraphyManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.actigraphy.ActigraphyManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideActigraphyManager");
    this.module = module;
    setLibrary(true);
  }

  /**
   * Fills mUaSdk with the Ua binding; if get() ran before this, mUaSdk would be null and the call
   * would throw. ApplicationModule.class is passed as the party that requires Ua.
   */
  @Override public void attach(Linker linker) {
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override public ActigraphyManager get() {
    return module.provideActigraphyManager(mUaSdk.get());
  }
}
