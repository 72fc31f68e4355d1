/*
 * Dagger members-injection binding that fills the injected fields of
 * BaseActigraphyDashboardFragment and then hands the same object to the superclass's member
 * binding. attach resolves each dependency through the Linker, getDependencies reports those four
 * bindings to the graph, and injectMembers reads them. attach must run before injectMembers,
 * because until then every adapter field is null and the first get() would throw.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BaseActigraphyDashboardFragment}
 *
 */
public final class BaseActigraphyDashboardFragment$$InjectAdapter extends Binding<BaseActigraphyDashboardFragment> implements MembersInjector<BaseActigraphyDashboardFragment> {
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
  private Binding<GetActigraphyLoaderCallbacks> actigraphyCallbacksAdapter;
  private Binding<GetActigraphySettingsLoaderCallbacks> actigraphySettingsCallbacksAdapter;
  private Binding<BaseDashboardFragment> baseDashboardFragmentAdapter;

  public BaseActigraphyDashboardFragment$$InjectAdapter() {
    // A null provide key means this binding never creates fragments; it only injects an existing
    // instance, keyed by the "members/" name and not scoped as a singleton.
    super(null, "members/com.ua.telrovik.dashboard.fragments.BaseActigraphyDashboardFragment", false, BaseActigraphyDashboardFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseActigraphyDashboardFragment.class, getClass().getClassLoader());
    actigraphyCallbacksAdapter = (Binding<GetActigraphyLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks", BaseActigraphyDashboardFragment.class, getClass().getClassLoader());
    actigraphySettingsCallbacksAdapter = (Binding<GetActigraphySettingsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks", BaseActigraphyDashboardFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's member injector rather than a provider. The
    // false flag lets that class lack injectable members of its own, and the true flag marks the
    // request as a library binding.
    baseDashboardFragmentAdapter = (Binding<BaseDashboardFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.BaseDashboardFragment", BaseActigraphyDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into getBindings, since nothing is needed to
    // construct the object, only to fill its fields.
    injectMembersBindings.add(sharedPreferencesUtilsAdapter);
    injectMembersBindings.add(actigraphyCallbacksAdapter);
    injectMembersBindings.add(actigraphySettingsCallbacksAdapter);
    injectMembersBindings.add(baseDashboardFragmentAdapter);
  }

  @Override
  public void injectMembers(BaseActigraphyDashboardFragment object) {
    object.mSharedPreferences = sharedPreferencesUtilsAdapter.get();
    object.mActigraphyCallbacks = actigraphyCallbacksAdapter.get();
    object.mActigraphySettingsCallbacks = actigraphySettingsCallbacksAdapter.get();
    // Delegating after the own fields are set means the inherited fields of BaseDashboardFragment
    // are filled too; dropping this call would leave them null.
    baseDashboardFragmentAdapter.injectMembers(object);
  }

}
