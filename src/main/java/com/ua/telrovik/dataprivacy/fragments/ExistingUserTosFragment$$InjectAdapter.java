package com.ua.telrovik.dataprivacy.fragments;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter for {@link ExistingUserTosFragment}.
 *
 */
public final class ExistingUserTosFragment$$InjectAdapter extends Binding<ExistingUserTosFragment> implements Provider<ExistingUserTosFragment>, MembersInjector<ExistingUserTosFragment> {
  private Binding<ExistingUserTosController> existingUserTosControllerBinding$;
  private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerBinding$;
  private Binding<AnalyticsManager> analyticsManagerBinding$;
  /**
   * Covers the fields declared on BaseFragment, which are injected after this class's own fields.
   */
  private Binding<BaseFragment> supertype;

  public ExistingUserTosFragment$$InjectAdapter() {
    super("com.ua.telrovik.dataprivacy.fragments.ExistingUserTosFragment", "members/com.ua.telrovik.dataprivacy.fragments.ExistingUserTosFragment", false, ExistingUserTosFragment.class);
  }

  /**
   * Requests the bindings needed to inject the annotated fields and the supertype.
   * @param linker Linker to use for resolving any additional bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    existingUserTosControllerBinding$ = (Binding<ExistingUserTosController>) linker.requestBinding("com.ua.telrovik.dataprivacy.fragments.ExistingUserTosController", ExistingUserTosFragment.class, getClass().getClassLoader());
    dataPrivacyConsentsManagerBinding$ = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", ExistingUserTosFragment.class, getClass().getClassLoader());
    analyticsManagerBinding$ = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", ExistingUserTosFragment.class, getClass().getClassLoader());
    // False lets the supertype binding resolve even when BaseFragment declares no injectable
    // fields of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ExistingUserTosFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add this binding's dependencies to the list
   * @param getBindings A list to add the required bindings to.
   * @param injectMembersBindings A list to add the required members bindings to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(existingUserTosControllerBinding$);
    injectMembersBindings.add(dataPrivacyConsentsManagerBinding$);
    injectMembersBindings.add(analyticsManagerBinding$);
    // The supertype is listed as a dependency so the linker resolves it before any injection.
    injectMembersBindings.add(supertype);
  }

  /**
   * Get the value from this binding.
   * @return obtained value.
   */
  @Override
  public ExistingUserTosFragment get() {
    // The constructor passes false for singleton, so each call creates and injects a new fragment.
    ExistingUserTosFragment result = new ExistingUserTosFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the annotated fields of the given instance, then those of its supertype.
   * @param object instance to be injected.
   */
  @Override
  public void injectMembers(ExistingUserTosFragment object) {
    object.existingUserTosController = existingUserTosControllerBinding$.get();
    object.dataPrivacyConsentsManager = dataPrivacyConsentsManagerBinding$.get();
    object.analyticsManager = analyticsManagerBinding$.get();
    // This class's fields are set first, then BaseFragment's. The order is the same whether the
    // instance comes from get or is injected directly.
    supertype.injectMembers(object);
  }
}
