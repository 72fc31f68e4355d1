/*
 * Supplies a SetDataSourceAsPriorityCallable with its DataSourcePriorityManager. attach resolves
 * the binding from the Linker, getDependencies reports it in the field-dependency set, and
 * injectMembers copies its current value into the callable.
 */
package com.ua.telrovik.util;

import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DataSourceUtil$SetDataSourceAsPriorityCallable$$InjectAdapter extends Binding<DataSourceUtil.SetDataSourceAsPriorityCallable> implements MembersInjector<DataSourceUtil.SetDataSourceAsPriorityCallable> {
  private Binding<DataSourcePriorityManager> dataSourcePriorityManager;

  // Explicit constructor to pass argument to super()
  public DataSourceUtil$SetDataSourceAsPriorityCallable$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.util.DataSourceUtil$SetDataSourceAsPriorityCallable", false, DataSourceUtil.SetDataSourceAsPriorityCallable.class);
  }

  @Override
  public void attach(Linker linker) {
    dataSourcePriorityManager = (Binding<DataSourcePriorityManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", DataSourceUtil.SetDataSourceAsPriorityCallable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
    set1.add(dataSourcePriorityManager);
  }

  @Override
  public void injectMembers(DataSourceUtil.SetDataSourceAsPriorityCallable object) {
    // Reads the binding's value at injection time, so attach must already have filled
    // dataSourcePriorityManager.
    object.dataSourcePriorityManager = dataSourcePriorityManager.get();
  }
}
