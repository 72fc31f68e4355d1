package com.ua.telrovik.config.module;

import android.content.Context;

import io.uacf.consentservices.sdk.UacfConsentServiceSdk;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUacfConsentServiceSdkProvidesAdapter
    extends ProvidesBinding<UacfConsentServiceSdk>
    implements Provider<UacfConsentServiceSdk> {
  private final ApplicationModule module;
  private Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideUacfConsentServiceSdkProvidesAdapter(ApplicationModule module) {
    super("io.uacf.consentservices.sdk.UacfConsentServiceSdk", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUacfConsentServiceSdk");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public UacfConsentServiceSdk get() {
    return module.provideUacfConsentServiceSdk(context.get());
  }
}
