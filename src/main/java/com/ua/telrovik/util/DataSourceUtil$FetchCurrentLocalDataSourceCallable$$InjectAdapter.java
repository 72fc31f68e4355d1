/*
 * Gives a FetchCurrentLocalDataSourceCallable its DataSourceManager. attach resolves the binding
 * by key, getDependencies reports it, and injectMembers copies its current value into the
 * callable's field.
 */
package com.ua.telrovik.util;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DataSourceUtil$FetchCurrentLocalDataSourceCallable$$InjectAdapter extends Binding<DataSourceUtil.FetchCurrentLocalDataSourceCallable> implements MembersInjector<DataSourceUtil.FetchCurrentLocalDataSourceCallable> {
  private Binding<DataSourceManager> dataSourceManager;

  // Explicit constructor to pass argument to super()
  public DataSourceUtil$FetchCurrentLocalDataSourceCallable$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.util.DataSourceUtil$FetchCurrentLocalDataSourceCallable", false, DataSourceUtil.FetchCurrentLocalDataSourceCallable.class);
  }

  @Override
  public void attach(Linker linker) {
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", DataSourceUtil.FetchCurrentLocalDataSourceCallable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
    // The first set stays empty because this binding only injects fields and provides nothing.
    set1.add(dataSourceManager);
  }

  @Override
  public void injectMembers(DataSourceUtil.FetchCurrentLocalDataSourceCallable object) {
    // Depends on attach having run first; before that the binding field is null.
    object.dataSourceManager = dataSourceManager.get();
  }
}
