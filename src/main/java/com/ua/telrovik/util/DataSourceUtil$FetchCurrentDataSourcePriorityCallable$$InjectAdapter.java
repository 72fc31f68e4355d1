/*
 * Supplies a FetchCurrentDataSourcePriorityCallable with its DataSourceManager and
 * DataSourcePriorityManager through Dagger's Binding and MembersInjector contract. The Linker
 * resolves both bindings in attach, and getDependencies reports them so the graph can link them.
 * injectMembers then copies their current values into the callable's fields. attach must run
 * before injectMembers, since both binding fields start null.
 */
package com.ua.telrovik.util;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DataSourceUtil$FetchCurrentDataSourcePriorityCallable$$InjectAdapter extends Binding<DataSourceUtil.FetchCurrentDataSourcePriorityCallable> implements MembersInjector<DataSourceUtil.FetchCurrentDataSourcePriorityCallable> {
  private Binding<DataSourceManager> dataSourceManager;
  private Binding<DataSourcePriorityManager> priorityManager;

  // Explicit constructor to pass argument to super()
  public DataSourceUtil$FetchCurrentDataSourcePriorityCallable$$InjectAdapter() {
    // The null provide key and "members/" key make this a field-injection-only binding, and false
    // means it is not a singleton.
    super(null, "members/com.ua.telrovik.util.DataSourceUtil$FetchCurrentDataSourcePriorityCallable", false, DataSourceUtil.FetchCurrentDataSourcePriorityCallable.class);
  }

  @Override
  public void attach(Linker linker) {
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", DataSourceUtil.FetchCurrentDataSourcePriorityCallable.class, getClass().getClassLoader());
    priorityManager = (Binding<DataSourcePriorityManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", DataSourceUtil.FetchCurrentDataSourcePriorityCallable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
    // Both go into the second set only, because they are field dependencies; the first set is left
    // empty.
    set1.add(dataSourceManager);
    set1.add(priorityManager);
  }

  @Override
  public void injectMembers(DataSourceUtil.FetchCurrentDataSourcePriorityCallable object) {
    object.dataSourceManager = dataSourceManager.get();
    object.priorityManager = priorityManager.get();
  }
}
