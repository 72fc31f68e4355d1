/*
 * Supplies SettingsFragment instances and fills their six injected fields for Dagger's runtime
 * linker. attach must run first: it resolves a binding for each field type and one for
 * BaseFragment's members. getDependencies then reports all seven as members-only dependencies, and
 * get or injectMembers pull a value from each.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<AppConfig> appConfig;
  private Binding<SharedPreferencesUtils> mSharedPreferences;
  private Binding<DevOptionManager> mDevOptionManager;
  private Binding<ITwitterSDKManager> mTwitterSDKManager;
  private Binding<IFacebookSDKManager> mFacebookSDKManager;
  private Binding<GetUserLoaderCallbacks> mGetUserLoaderCallbacks;
  private Binding<BaseFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The key strings are the class's full name, so moving or renaming SettingsFragment means
    // changing them; false marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.ua.telrovik.settings.fragments.SettingsFragment", "members/com.ua.telrovik.settings.fragments.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key names an injected field's type and is looked up with the class loader that loaded
    // this adapter; SettingsFragment is passed as the requester, so a missing binding is reported
    // against it.
    appConfig = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", SettingsFragment.class, getClass().getClassLoader());
    mSharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SettingsFragment.class, getClass().getClassLoader());
    mDevOptionManager = (Binding<DevOptionManager>) linker.requestBinding("com.ua.telrovik.settings.manager.DevOptionManager", SettingsFragment.class, getClass().getClassLoader());
    mTwitterSDKManager = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", SettingsFragment.class, getClass().getClassLoader());
    mFacebookSDKManager = (Binding<IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", SettingsFragment.class, getClass().getClassLoader());
    mGetUserLoaderCallbacks = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", SettingsFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to build a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the fragment is built with its no-argument constructor.
    injectMembersBindings.add(appConfig);
    injectMembersBindings.add(mSharedPreferences);
    injectMembersBindings.add(mDevOptionManager);
    injectMembersBindings.add(mTwitterSDKManager);
    injectMembersBindings.add(mFacebookSDKManager);
    injectMembersBindings.add(mGetUserLoaderCallbacks);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    // Fields are assigned directly, so they must stay non-private; appConfig can be protected only
    // because this class shares its package. The superclass fields are filled last.
    object.appConfig = appConfig.get();
    object.mSharedPreferences = mSharedPreferences.get();
    object.mDevOptionManager = mDevOptionManager.get();
    object.mTwitterSDKManager = mTwitterSDKManager.get();
    object.mFacebookSDKManager = mFacebookSDKManager.get();
    object.mGetUserLoaderCallbacks = mGetUserLoaderCallbacks.get();
    supertype.injectMembers(object);
  }

}
