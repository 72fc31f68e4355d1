package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.restday.RestDayManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideRestDayManagerProvidesAdapter
    extends ProvidesBinding<RestDayManager>
    implements Provider<RestDayManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideRestDayManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.restday.RestDayManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideRestDayManager");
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
  public RestDayManager get() {
    return module.provideRestDayManager(ua.get());
  }
}
