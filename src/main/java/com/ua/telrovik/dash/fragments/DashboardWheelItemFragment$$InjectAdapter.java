/*
 * Builds and fills DashboardWheelItemFragment instances for Dagger's object graph. The linker
 * first calls attach, which looks up a binding for each of the three injected services and for
 * BaseFragment's members. getDependencies then reports those four bindings so the graph can check
 * and link them. After that, get creates a fragment, and injectMembers assigns the services into
 * its package-visible fields. It then hands the same object to the BaseFragment binding so the
 * superclass's own injected fields are filled too. Calling get or injectMembers before attach
 * would dereference null bindings.
 */
package com.ua.telrovik.dash.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardWheelItemFragment$$InjectAdapter extends Binding<DashboardWheelItemFragment> implements MembersInjector<DashboardWheelItemFragment>, Provider<DashboardWheelItemFragment> {
  private Binding<SharedPreferencesUtils> field_sharedPreferencesUtils;
  private Binding<MfpApiManager> field_mfpApiManager;
  private Binding<UserManager> field_userManager;
  private Binding<BaseFragment> supertype;

  public DashboardWheelItemFragment$$InjectAdapter() {
    // The false marks the binding as not a singleton, so every call to get returns a new fragment.
    super("com.ua.telrovik.dash.fragments.DashboardWheelItemFragment", "members/com.ua.telrovik.dash.fragments.DashboardWheelItemFragment", false, DashboardWheelItemFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    field_sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DashboardWheelItemFragment.class, getClass().getClassLoader());
    field_mfpApiManager = (Binding<MfpApiManager>) linker.requestBinding("com.ua.telrovik.data.jalrino.MfpApiManager", DashboardWheelItemFragment.class, getClass().getClassLoader());
    field_userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", DashboardWheelItemFragment.class, getClass().getClassLoader());
    // Keyed with the members/ prefix, so this binding injects fields into an existing BaseFragment
    // rather than constructing one, which lets injectMembers finish the superclass part of the
    // same object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DashboardWheelItemFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(field_sharedPreferencesUtils);
    injectMembersBindings.add(field_mfpApiManager);
    injectMembersBindings.add(field_userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DashboardWheelItemFragment get() {
    DashboardWheelItemFragment result = new DashboardWheelItemFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardWheelItemFragment object) {
    object.sharedPreferencesUtils = field_sharedPreferencesUtils.get();
    object.mfpApiManager = field_mfpApiManager.get();
    object.userManager = field_userManager.get();
    supertype.injectMembers(object);
  }

}
