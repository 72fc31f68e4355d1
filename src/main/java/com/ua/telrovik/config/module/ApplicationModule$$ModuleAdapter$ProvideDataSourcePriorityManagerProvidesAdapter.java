package com.ua.telrovik.config.module;

import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideDataSourcePriorityManagerProvidesAdapter
    extends ProvidesBinding<DataSourcePriorityManager>
    implements Provider<DataSourcePriorityManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideDataSourcePriorityManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideDataSourcePriorityManager");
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
  public DataSourcePriorityManager get() {
    return module.provideDataSourcePriorityManager(ua.get());
  }
}
