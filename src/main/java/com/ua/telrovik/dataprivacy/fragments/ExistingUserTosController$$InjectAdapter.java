package com.ua.telrovik.dataprivacy.fragments;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter for {@link ExistingUserTosController}.
 *
 */
public final class ExistingUserTosController$$InjectAdapter extends Binding<ExistingUserTosController> implements Provider<ExistingUserTosController>, MembersInjector<ExistingUserTosController> {
  /**
   * These are filled by attach and read by injectMembers, so attach must run before get or
   * injectMembers.
   */
  private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerBinding$;
  private Binding<ExistingUserConsentNavigationController> existingUserConsentNavigationControllerBinding$;
  private Binding<AnalyticsManager> analyticsManagerBinding$;
  private Binding<Context> contextBinding$;

  public ExistingUserTosController$$InjectAdapter() {
    // The first key is the provide key and the second the members key. False means no singleton,
    // so each get builds a new controller.
    super("com.ua.telrovik.dataprivacy.fragments.ExistingUserTosController", "members/com.ua.telrovik.dataprivacy.fragments.ExistingUserTosController", false, ExistingUserTosController.class);
  }

  /**
   * Requests the bindings needed to inject the annotated fields.
   * @param linker Linker to use for resolving any additional bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dataPrivacyConsentsManagerBinding$ = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", ExistingUserTosController.class, getClass().getClassLoader());
    existingUserConsentNavigationControllerBinding$ = (Binding<ExistingUserConsentNavigationController>) linker.requestBinding("com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController", ExistingUserTosController.class, getClass().getClassLoader());
    analyticsManagerBinding$ = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", ExistingUserTosController.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so the controller receives the activity context
    // rather than an unqualified Context.
    contextBinding$ = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", ExistingUserTosController.class, getClass().getClassLoader());
  }

  /**
   * Add this binding's dependencies to the list
   * @param getBindings A list to add the required bindings to.
   * @param injectMembersBindings A list to add the required members bindings to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members bindings because they fill fields. getBindings stays empty since the
    // constructor takes no arguments.
    injectMembersBindings.add(dataPrivacyConsentsManagerBinding$);
    injectMembersBindings.add(existingUserConsentNavigationControllerBinding$);
    injectMembersBindings.add(analyticsManagerBinding$);
    injectMembersBindings.add(contextBinding$);
  }

  /**
   * Get the value from this binding.
   * @return obtained value.
   */
  @Override
  public ExistingUserTosController get() {
    // Uses the no-argument constructor, then fills the four fields before returning the instance.
    ExistingUserTosController result = new ExistingUserTosController();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the annotated fields of the given instance.
   * @param object instance to be injected.
   */
  @Override
  public void injectMembers(ExistingUserTosController object) {
    object.dataPrivacyConsentsManager = dataPrivacyConsentsManagerBinding$.get();
    object.existingUserConsentNavigationController = existingUserConsentNavigationControllerBinding$.get();
    object.analytics = analyticsManagerBinding$.get();
    // The fields are plain package-private fields, which is why this adapter lives in the same
    // package.
    object.context = contextBinding$.get();
  }
}
