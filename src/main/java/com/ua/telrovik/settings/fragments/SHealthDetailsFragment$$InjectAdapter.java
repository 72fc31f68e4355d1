/*
 * Dagger binding that builds SHealthDetailsFragment and fills its four injected fields. attach
 * asks the Linker for the bindings of SHealthConnectManager, DataSourceManager,
 * DataSourcePriorityManager and SharedPreferencesUtils, plus BaseFragment's members binding.
 * getDependencies reports all five as members-injection dependencies, get constructs the fragment
 * and runs injectMembers on it, and injectMembers copies each provided instance into the matching
 * field before delegating to the supertype binding. attach must run first, since every binding
 * field is null until then.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link SHealthDetailsFragment} and injects its members.
 */
public final class SHealthDetailsFragment$$InjectAdapter extends Binding<SHealthDetailsFragment>
    implements Provider<SHealthDetailsFragment>, MembersInjector<SHealthDetailsFragment> {
  private Binding<SHealthConnectManager> sHealthConnectManager;
  private Binding<DataSourceManager> dataSourceManager;
  private Binding<DataSourcePriorityManager> dataSourcePriorityManager;
  private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
  private Binding<BaseFragment> supertype;

  public SHealthDetailsFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("com.ua.telrovik.settings.fragments.SHealthDetailsFragment", "members/com.ua.telrovik.settings.fragments.SHealthDetailsFragment", false, SHealthDetailsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its class name as key, with the fragment class recorded as
    // the requester.
    sHealthConnectManager = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthDetailsFragment.class, getClass().getClassLoader());
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", SHealthDetailsFragment.class, getClass().getClassLoader());
    dataSourcePriorityManager = (Binding<DataSourcePriorityManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", SHealthDetailsFragment.class, getClass().getClassLoader());
    sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SHealthDetailsFragment.class, getClass().getClassLoader());
    // Requested by the members key, so this binding only fills BaseFragment's fields on an object
    // already built.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", SHealthDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are members dependencies; none go into getBindings because construction
    // takes no arguments.
    injectMembersBindings.add(sHealthConnectManager);
    injectMembersBindings.add(dataSourceManager);
    injectMembersBindings.add(dataSourcePriorityManager);
    injectMembersBindings.add(sharedPreferencesUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SHealthDetailsFragment get() {
    SHealthDetailsFragment result = new SHealthDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthDetailsFragment object) {
    // Each field gets whatever its binding provides at this moment.
    object.sHealthConnectManager = sHealthConnectManager.get();
    object.dataSourceManager = dataSourceManager.get();
    object.dataSourcePriorityManager = dataSourcePriorityManager.get();
    object.sharedPreferencesUtils = sharedPreferencesUtils.get();
    // Subclass fields are set before BaseFragment's own fields.
    supertype.injectMembers(object);
  }

}
