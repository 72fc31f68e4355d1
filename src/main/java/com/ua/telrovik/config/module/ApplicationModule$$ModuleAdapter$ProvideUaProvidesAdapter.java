/*
 * Produces the Ua instance from ApplicationModule.provideUa, which needs a UrlBuilderImpl. The
 * adapters here that request the Ua key depend on this one, so the chain runs from UrlBuilderImpl
 * to Ua to the managers built from Ua.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Supplies Ua, which several bindings in this package request by the key "com.ua.zenvenix.internal.Ua";
 * changing this key breaks all of them.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideUaProvidesAdapter
    extends ProvidesBinding<Ua>
    implements Provider<Ua> {
  private final ApplicationModule module;
  private Binding<UrlBuilderImpl> urlBuilder;

  public ApplicationModule$$ModuleAdapter$ProvideUaProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.internal.Ua", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUa");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Resolving this key ties the Ua binding to the UrlBuilder adapter, which registers
    // UrlBuilderImpl under exactly this string.
    urlBuilder = (Binding<UrlBuilderImpl>) linker.requestBinding("com.ua.zenvenix.premium.net.UrlBuilderImpl", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(urlBuilder);
  }

  @Override
  public Ua get() {
    // urlBuilder.get() may itself build the UrlBuilderImpl from AppConfig and DevOptionManager the
    // first time it is used.
    return module.provideUa(urlBuilder.get());
  }
}
