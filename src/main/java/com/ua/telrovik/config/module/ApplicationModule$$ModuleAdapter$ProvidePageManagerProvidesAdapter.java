/*
 * Makes PageManager available to the Dagger graph, built from the graph's Ua by
 * ApplicationModule.providePageManager. attach() obtains the Ua binding, getDependencies() reports
 * it, and get() resolves Ua and delegates. get() depends on attach() having run first.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvidePageManagerProvidesAdapter extends ProvidesBinding<PageManager>
    implements Provider<PageManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvidePageManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.page.PageManager", true, "com.ua.telrovik.config.module.ApplicationModule", "providePageManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override public PageManager get() {
    // Singleton caching in the linker means this normally runs once per graph.
    return module.providePageManager(mUaSdk.get());
  }
}
