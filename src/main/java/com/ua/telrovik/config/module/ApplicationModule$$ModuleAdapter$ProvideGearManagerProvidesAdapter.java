package com.ua.telrovik.config.module;

import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideGearManagerProvidesAdapter
    extends ProvidesBinding<GearManager>
    implements Provider<GearManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideGearManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.gear.GearManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideGearManager");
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
  public GearManager get() {
    return module.provideGearManager(ua.get());
  }
}
