/*
 * Binds ActivityTimeSeriesManager in the Dagger graph by feeding the linked Ua into
 * ApplicationModule.provideActivityTimeSeriesManager. The call order matters: attach() first
 * requests the Ua binding from the linker, getDependencies() then lists it for validation, and
 * get() resolves Ua and delegates to the module.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideActivityTimeSeriesManagerProvidesAdapter extends ProvidesBinding<ActivityTimeSeriesManager>
    implements Provider<ActivityTimeSeriesManager> {
  /**
   * Holds the Ua binding obtained in attach(); it stays null until then.
   */
  private Binding<Ua> ua;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideActivityTimeSeriesManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideActivityTimeSeriesManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ua);
  }

  @Override public ActivityTimeSeriesManager get() {
    // Because the binding is a singleton, the linker normally reaches this call once and reuses
    // the result.
    return module.provideActivityTimeSeriesManager(ua.get());
  }
}
