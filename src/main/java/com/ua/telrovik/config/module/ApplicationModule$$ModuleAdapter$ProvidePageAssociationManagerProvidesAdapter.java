/*
 * Supplies a PageAssociationManager to the Dagger graph by calling
 * ApplicationModule.providePageAssociationManager with the linked Ua. The linker's sequence is
 * fixed: attach() requests the Ua binding, getDependencies() lists it for validation, and get()
 * resolves Ua and builds the manager once, since the binding is a singleton.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.association.PageAssociationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvidePageAssociationManagerProvidesAdapter extends ProvidesBinding<PageAssociationManager>
    implements Provider<PageAssociationManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvidePageAssociationManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.page.association.PageAssociationManager", true, "com.ua.telrovik.config.module.ApplicationModule", "providePageAssociationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Requests Ua on behalf of ApplicationModule, and loads it with this class's class loader.
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a get-time dependency is added; this binding has no members-injection dependencies.
    getBindings.add(mUaSdk);
  }

  @Override public PageAssociationManager get() {
    return module.providePageAssociationManager(mUaSdk.get());
  }
}
