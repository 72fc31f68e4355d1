/*
 * Lets Dagger 1 build a DataPrivacyLocationSelectionFragment and fill its injected fields. The
 * linker first calls attach, which looks up one binding per dependency plus the BaseFragment
 * members binding, and then getDependencies, which reports them. get and injectMembers can run
 * only after that, since both read the bindings that attach stored. get creates the fragment with
 * its no-argument constructor and hands it to injectMembers, which sets the five fields and then
 * lets the supertype binding inject BaseFragment's own members.
 */
package com.ua.telrovik.dataprivacy.fragments;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController;
import com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController;
import com.ua.zenvenix.premium.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DataPrivacyLocationSelectionFragment$$InjectAdapter extends Binding<DataPrivacyLocationSelectionFragment> implements Provider<DataPrivacyLocationSelectionFragment>, MembersInjector<DataPrivacyLocationSelectionFragment> {
  /**
   * Each field holds the binding found in attach for the fragment field of the same name, and
   * stays null until attach runs.
   */
  private Binding<UserCreationModelManager> userCreationModelManager;
  private Binding<UserManager> userManager;
  private Binding<ExistingUserConsentNavigationController> existingUserConsentNavigationController;
  private Binding<DataPrivacyLocationSelectionController> dataPrivacyLocationSelectionController;
  private Binding<AnalyticsManager> analyticsManager;
  /**
   * Members-only binding for BaseFragment, used to inject the fields declared in the superclass
   * into an existing object, not to create one.
   */
  private Binding<BaseFragment> supertype;

  public DataPrivacyLocationSelectionFragment$$InjectAdapter() {
    // The keys are the fragment's provide key and its members key with the members/ prefix; false
    // marks the binding as not singleton, so each get builds a new fragment.
    super("com.ua.telrovik.dataprivacy.fragments.DataPrivacyLocationSelectionFragment", "members/com.ua.telrovik.dataprivacy.fragments.DataPrivacyLocationSelectionFragment", false, DataPrivacyLocationSelectionFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key and names the
    // fragment class as the one that requires it.
    userCreationModelManager = (Binding<UserCreationModelManager>) linker.requestBinding(
        "com.ua.telrovik.dataprivacy.UserCreationModelManager", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.premium.user.UserManager", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader());
    existingUserConsentNavigationController = (Binding<ExistingUserConsentNavigationController>) linker.requestBinding(
        "com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader());
    dataPrivacyLocationSelectionController = (Binding<DataPrivacyLocationSelectionController>) linker.requestBinding(
        "com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DataPrivacyLocationSelectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into getBindings, because the fragment is
    // built with a no-argument constructor and every dependency is a field.
    injectMembersBindings.add(userCreationModelManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(existingUserConsentNavigationController);
    injectMembersBindings.add(dataPrivacyLocationSelectionController);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DataPrivacyLocationSelectionFragment get() {
    DataPrivacyLocationSelectionFragment result = new DataPrivacyLocationSelectionFragment();
    // Without this call the new fragment's injected fields would stay null.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DataPrivacyLocationSelectionFragment object) {
    // Each field takes the value of its binding's get(); the subclass fields are set before
    // supertype injects BaseFragment's members.
    object.userCreationModelManager = userCreationModelManager.get();
    object.userManager = userManager.get();
    object.existingUserConsentNavigationController = existingUserConsentNavigationController.get();
    object.dataPrivacyLocationSelectionController = dataPrivacyLocationSelectionController.get();
    object.analyticsManager = analyticsManager.get();
    supertype.injectMembers(object);
  }

}
