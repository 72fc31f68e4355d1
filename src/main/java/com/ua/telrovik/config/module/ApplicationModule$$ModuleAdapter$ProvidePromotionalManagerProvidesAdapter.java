package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.promotional.PromotionalManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvidePromotionalManagerProvidesAdapter
    extends ProvidesBinding<PromotionalManager>
    implements Provider<PromotionalManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvidePromotionalManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.internal.promotional.PromotionalManager", true, "com.ua.telrovik.config.module.ApplicationModule", "providePromotionalManager");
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
  public PromotionalManager get() {
    return module.providePromotionalManager(ua.get());
  }
}
