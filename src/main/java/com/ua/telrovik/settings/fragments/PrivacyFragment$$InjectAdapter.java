package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.loaders.GetPrivacySettingsLoaderCallbacks;
import com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that builds PrivacyFragment and injects its two loader callbacks and the fields
 * BaseFragment declares.
 */
public final class PrivacyFragment$$InjectAdapter
    extends Binding<PrivacyFragment>
    implements MembersInjector<PrivacyFragment>, Provider<PrivacyFragment> {
  private Binding<GetPrivacySettingsLoaderCallbacks> getCallbacks;
  private Binding<SetPrivacySettingsLoaderCallbacks> setCallbacks;
  private Binding<BaseFragment> baseFragment;

  public PrivacyFragment$$InjectAdapter() {
    // The keys are the class name and its members key. false marks the binding as not a singleton,
    // so get builds a new fragment on every call.
    super("com.ua.telrovik.settings.fragments.PrivacyFragment", "members/com.ua.telrovik.settings.fragments.PrivacyFragment", false, PrivacyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Bindings are found by these key strings, so they must match the fully qualified class names
    // exactly.
    getCallbacks = (Binding<GetPrivacySettingsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.settings.loaders.GetPrivacySettingsLoaderCallbacks", PrivacyFragment.class, getClass().getClassLoader());
    setCallbacks = (Binding<SetPrivacySettingsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks", PrivacyFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key only, to inject the inherited fields.
    baseFragment = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", PrivacyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject members to {@code injectMembersBindings}.
   * This method is used to compute the transitive closure of the
   * dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(getCallbacks);
    injectMembersBindings.add(setCallbacks);
    injectMembersBindings.add(baseFragment);
  }

  /**
   * Returns a fully-initialized instance, injecting dependencies into
   * each of its injectable fields and methods.
   */
  @Override
  public PrivacyFragment get() {
    PrivacyFragment result = new PrivacyFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code instance}.
   */
  @Override
  public void injectMembers(PrivacyFragment object) {
    object.mGetPrivacySettingsCallbacks = getCallbacks.get();
    object.mSetPrivacySettingsCallbacks = setCallbacks.get();
    // The fragment's own fields are set first, then the base class fields.
    baseFragment.injectMembers(object);
  }

}
