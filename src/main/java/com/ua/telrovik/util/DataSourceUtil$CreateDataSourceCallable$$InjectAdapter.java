/*
 * Supplies a CreateDataSourceCallable with the application Context and a DataSourceManager through
 * Dagger's Binding and MembersInjector contract. attach looks up both bindings from the Linker by
 * key. getDependencies reports them, and injectMembers copies each binding's current value into
 * the callable's package-visible fields. attach has to run before injectMembers, because both
 * binding fields start out null.
 */
package com.ua.telrovik.util;

import android.content.Context;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DataSourceUtil$CreateDataSourceCallable$$InjectAdapter extends Binding<DataSourceUtil.CreateDataSourceCallable> implements MembersInjector<DataSourceUtil.CreateDataSourceCallable> {
  private Binding<Context> appContext;
  private Binding<DataSourceManager> dataSourceManager;

  // Explicit constructor to pass argument to super()
  public DataSourceUtil$CreateDataSourceCallable$$InjectAdapter() {
    // A null provide key with a "members/" key registers this binding for field injection only,
    // and false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.util.DataSourceUtil$CreateDataSourceCallable", false, DataSourceUtil.CreateDataSourceCallable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so it resolves to the qualified Context
    // binding and not to a plain Context.
    appContext = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", DataSourceUtil.CreateDataSourceCallable.class, getClass().getClassLoader());
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", DataSourceUtil.CreateDataSourceCallable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
    set1.add(appContext);
    set1.add(dataSourceManager);
  }

  @Override
  public void injectMembers(DataSourceUtil.CreateDataSourceCallable object) {
    object.appContext = appContext.get();
    object.dataSourceManager = dataSourceManager.get();
  }
}
