package com.ua.telrovik.config.module;

import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideDataSeriesManagerProvidesAdapter
    extends ProvidesBinding<DataSeriesManager>
    implements Provider<DataSeriesManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideDataSeriesManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.dataseries.DataSeriesManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideDataSeriesManager");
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
  public DataSeriesManager get() {
    return module.provideDataSeriesManager(ua.get());
  }
}
