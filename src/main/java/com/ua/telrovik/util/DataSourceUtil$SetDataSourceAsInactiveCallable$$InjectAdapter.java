/*
 * Supplies a SetDataSourceAsInactiveCallable with the application Context and a DataSourceManager
 * through Dagger's Binding and MembersInjector contract. attach resolves both bindings by key,
 * getDependencies reports them as field dependencies, and injectMembers copies their current
 * values into the callable's fields. The order of the lookups inside attach does not matter, but
 * attach as a whole must precede injectMembers.
 */
package com.ua.telrovik.util;

import android.content.Context;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DataSourceUtil$SetDataSourceAsInactiveCallable$$InjectAdapter extends Binding<DataSourceUtil.SetDataSourceAsInactiveCallable> implements MembersInjector<DataSourceUtil.SetDataSourceAsInactiveCallable> {
  private Binding<DataSourceManager> dataSourceManager;
  private Binding<Context> appContext;

  // Explicit constructor to pass argument to super()
  public DataSourceUtil$SetDataSourceAsInactiveCallable$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.util.DataSourceUtil$SetDataSourceAsInactiveCallable", false, DataSourceUtil.SetDataSourceAsInactiveCallable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The Context key includes the ForApplication qualifier, so an unqualified Context binding
    // would not satisfy it.
    appContext = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", DataSourceUtil.SetDataSourceAsInactiveCallable.class, getClass().getClassLoader());
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", DataSourceUtil.SetDataSourceAsInactiveCallable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
    set1.add(appContext);
    set1.add(dataSourceManager);
  }

  @Override
  public void injectMembers(DataSourceUtil.SetDataSourceAsInactiveCallable object) {
    object.appContext = appContext.get();
    object.dataSourceManager = dataSourceManager.get();
  }
}
