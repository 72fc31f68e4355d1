/*
 * Dagger members injector that fills the seven @Inject fields of the abstract BaseSensorManager.
 * It registers only a members key, so it never creates instances; subclass bindings such as
 * AndroidSensorManager's reach it through that key and call injectMembers. attach must run first
 * to resolve every dependency. getDependencies reports the same seven bindings to the linker, and
 * injectMembers then copies one value from each binding into its field.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseSensorManager$$InjectAdapter extends Binding<BaseSensorManager> implements MembersInjector<BaseSensorManager> {
  private Binding<Context> contextBinding;
  private Binding<ActigraphyCacheManager> cacheManagerBinding;
  private Binding<AllDayActivityTimeSeriesManager> timeSeriesManagerBinding;
  private Binding<DataSourceManager> dataSourceManagerBinding;
  private Binding<DataSourcePriorityManager> priorityManagerBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<EventBus> eventBusBinding;

  public BaseSensorManager$$InjectAdapter() {
    // The null provider key leaves the "members/" key as the only way to look this binding up,
    // which fits a class that cannot be constructed.
    super(null, "members/com.ua.telrovik.sensor.managers.BaseSensorManager", false, BaseSensorManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so the qualified application Context binding
    // is requested rather than an unqualified Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", BaseSensorManager.class, getClass().getClassLoader());
    // Each request passes BaseSensorManager.class as the requiring type and this adapter's class
    // loader for resolving the key.
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseSensorManager.class, getClass().getClassLoader());
    timeSeriesManagerBinding = (Binding<AllDayActivityTimeSeriesManager>) linker.requestBinding("com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager", BaseSensorManager.class, getClass().getClassLoader());
    cacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", BaseSensorManager.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseSensorManager.class, getClass().getClassLoader());
    dataSourceManagerBinding = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", BaseSensorManager.class, getClass().getClassLoader());
    priorityManagerBinding = (Binding<DataSourcePriorityManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", BaseSensorManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding requested in attach is listed here as a members dependency, so the linker can
    // check all seven together.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(timeSeriesManagerBinding);
    injectMembersBindings.add(cacheManagerBinding);
    injectMembersBindings.add(preferencesBinding);
    injectMembersBindings.add(dataSourceManagerBinding);
    injectMembersBindings.add(priorityManagerBinding);
  }

  @Override
  public void injectMembers(BaseSensorManager object) {
    // Direct assignment works because the adapter sits in BaseSensorManager's package and these
    // fields are package-private or protected. Each get() fetches the value at injection time, and
    // the fields do not depend on one another.
    object.appContext = contextBinding.get();
    object.eventBus = eventBusBinding.get();
    object.allDayActivityTimeSeriesManager = timeSeriesManagerBinding.get();
    object.actigraphyCacheManager = cacheManagerBinding.get();
    object.sharedPreferences = preferencesBinding.get();
    object.dataSourceManager = dataSourceManagerBinding.get();
    object.dataSourcePriorityManager = priorityManagerBinding.get();
  }

}
