/*
 * Dagger binding that builds ManageAppsDevicesFragment and fills its injected preferences field.
 * attach asks the Linker for the SharedPreferencesUtils binding and for BaseFragment's members
 * binding, and getDependencies reports both as members-injection dependencies. get constructs the
 * fragment and passes it to injectMembers, which sets the subclass field and then hands the object
 * to the supertype binding. attach must run before get or injectMembers, because both binding
 * fields stay null until it does.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link ManageAppsDevicesFragment} and injects its members.
 */
public final class ManageAppsDevicesFragment$$InjectAdapter extends Binding<ManageAppsDevicesFragment>
    implements Provider<ManageAppsDevicesFragment>, MembersInjector<ManageAppsDevicesFragment> {
  private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
  private Binding<BaseFragment> supertype;

  public ManageAppsDevicesFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment", "members/com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment", false, ManageAppsDevicesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ManageAppsDevicesFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so it only fills BaseFragment's injected
    // fields on an existing object and never constructs one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ManageAppsDevicesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(sharedPreferencesUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ManageAppsDevicesFragment get() {
    ManageAppsDevicesFragment result = new ManageAppsDevicesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ManageAppsDevicesFragment object) {
    object.sharedPreferencesUtils = sharedPreferencesUtils.get();
    // The subclass field is set first, then BaseFragment's fields through the supertype binding.
    supertype.injectMembers(object);
  }

}
