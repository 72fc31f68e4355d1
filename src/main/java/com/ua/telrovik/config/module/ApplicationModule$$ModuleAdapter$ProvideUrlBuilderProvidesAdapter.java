/*
 * Builds UrlBuilderImpl with ApplicationModule.provideUrlBuilder from two dependencies, AppConfig
 * and DevOptionManager. Both are resolved in attach and reported together in getDependencies. get
 * reads them in the order the module method takes them.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUrlBuilderProvidesAdapter
    extends ProvidesBinding<UrlBuilderImpl>
    implements Provider<UrlBuilderImpl> {
  private final ApplicationModule module;
  private Binding<AppConfig> appConfig;
  private Binding<DevOptionManager> devOptionManager;

  public ApplicationModule$$ModuleAdapter$ProvideUrlBuilderProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.premium.net.UrlBuilderImpl", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUrlBuilder");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Each key must exactly match the binding of its type; if either binding is absent, Dagger
    // reports a missing binding for this adapter when it links.
    appConfig = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", ApplicationModule.class, getClass().getClassLoader());
    devOptionManager = (Binding<DevOptionManager>) linker.requestBinding("com.ua.telrovik.settings.manager.DevOptionManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies must be listed, or graph checks would miss a cycle or a missing binding
    // that passes through the one left out.
    getBindings.add(appConfig);
    getBindings.add(devOptionManager);
  }

  @Override
  public UrlBuilderImpl get() {
    return module.provideUrlBuilder(appConfig.get(), devOptionManager.get());
  }
}
