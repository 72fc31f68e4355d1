package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideAllDayActivityTimeSeriesManagerProvidesAdapter
    extends ProvidesBinding<AllDayActivityTimeSeriesManager>
    implements Provider<AllDayActivityTimeSeriesManager> {
  private final ApplicationModule module;
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideAllDayActivityTimeSeriesManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideAllDayActivityTimeSeriesManager");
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
  public AllDayActivityTimeSeriesManager get() {
    return module.provideAllDayActivityTimeSeriesManager(ua.get());
  }
}
