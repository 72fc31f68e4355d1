package com.ua.telrovik.config.module;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideDataSourceManagerProvidesAdapter
    extends ProvidesBinding<DataSourceManager>
    implements Provider<DataSourceManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideDataSourceManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideDataSourceManager");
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
  public DataSourceManager get() {
    return module.provideDataSourceManager(ua.get());
  }
}
