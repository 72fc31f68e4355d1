/*
 * Lets Dagger 1 create an EmailOptInFragment and inject its fields. attach looks up bindings for a
 * task provider, the user creation model manager, analytics and the consents manager, plus
 * BaseFragment's members binding. getDependencies reports them all as member dependencies, and get
 * and injectMembers rely on the values attach stored. injectMembers sets the four fields and then
 * injects the superclass members.
 */
package com.ua.telrovik.dataprivacy.fragments;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmailOptInFragment$$InjectAdapter extends Binding<EmailOptInFragment> implements Provider<EmailOptInFragment>, MembersInjector<EmailOptInFragment> {
  /**
   * Bound under a javax.inject.Provider key, so the fragment receives a provider it can call later
   * to obtain a task, instead of a task fixed at injection time.
   */
  private Binding<javax.inject.Provider<GetUnacceptedConsentsStatusTask>> optInTaskProvider;
  private Binding<UserCreationModelManager> userCreationModelManager;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManager;
  private Binding<BaseFragment> supertype;

  public EmailOptInFragment$$InjectAdapter() {
    // false marks the binding as not singleton, so every get returns a new fragment.
    super("com.ua.telrovik.dataprivacy.fragments.EmailOptInFragment", "members/com.ua.telrovik.dataprivacy.fragments.EmailOptInFragment", false, EmailOptInFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    optInTaskProvider = (Binding<javax.inject.Provider<GetUnacceptedConsentsStatusTask>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask>", EmailOptInFragment.class, getClass().getClassLoader());
    userCreationModelManager = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", EmailOptInFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", EmailOptInFragment.class, getClass().getClassLoader());
    dataPrivacyConsentsManager = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", EmailOptInFragment.class, getClass().getClassLoader());
    // The members/ key yields a binding that only injects BaseFragment fields into an object built
    // elsewhere.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", EmailOptInFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the fragment has no constructor parameters.
    injectMembersBindings.add(optInTaskProvider);
    injectMembersBindings.add(userCreationModelManager);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(dataPrivacyConsentsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmailOptInFragment get() {
    EmailOptInFragment result = new EmailOptInFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailOptInFragment object) {
    // The binding's name differs from the fragment field it fills; superclass members are injected
    // last.
    object.getUnacceptedConsentsStatusTaskProvider = optInTaskProvider.get();
    object.userCreationModelManager = userCreationModelManager.get();
    object.analyticsManager = analyticsManager.get();
    object.dataPrivacyConsentsManager = dataPrivacyConsentsManager.get();
    supertype.injectMembers(object);
  }

}
