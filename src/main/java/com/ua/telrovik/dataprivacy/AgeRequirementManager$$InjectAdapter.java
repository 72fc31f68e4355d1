/*
 * Dagger binding that builds AgeRequirementManager and fills its four injected fields. The linker
 * first calls attach to resolve a binding for each dependency, and getDependencies then reports
 * them for graph validation. Only after that can get or injectMembers run, since both read the
 * bindings that attach stored and would dereference null fields if called earlier.
 */
package com.ua.telrovik.dataprivacy;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.uacf.consentservices.sdk.UacfConsentServiceSdk;

import java.util.Set;

import javax.inject.Provider;

public final class AgeRequirementManager$$InjectAdapter extends Binding<AgeRequirementManager> implements MembersInjector<AgeRequirementManager>, Provider<AgeRequirementManager> {
  private Binding<Context> contextAdapter;
  private Binding<UserCreationModelManager> userCreationModelManagerAdapter;
  private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerAdapter;
  private Binding<UacfConsentServiceSdk> consentServiceSdkAdapter;

  public AgeRequirementManager$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so each get() call constructs a new
    // AgeRequirementManager rather than reusing an existing one.
    super("com.ua.telrovik.dataprivacy.AgeRequirementManager", "members/com.ua.telrovik.dataprivacy.AgeRequirementManager", false, AgeRequirementManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Context is requested under the ForApplication qualifier key, so the manager receives the
    // application context rather than an activity context.
    contextAdapter = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AgeRequirementManager.class, getClass().getClassLoader());
    userCreationModelManagerAdapter = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", AgeRequirementManager.class, getClass().getClassLoader());
    dataPrivacyConsentsManagerAdapter = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", AgeRequirementManager.class, getClass().getClassLoader());
    consentServiceSdkAdapter = (Binding<UacfConsentServiceSdk>) linker.requestBinding("io.uacf.consentservices.sdk.UacfConsentServiceSdk", AgeRequirementManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // All four go into injectBindings and none into getBindings, because they are supplied through
    // field injection after a no-argument constructor, not as constructor parameters.
    injectBindings.add(contextAdapter);
    injectBindings.add(userCreationModelManagerAdapter);
    injectBindings.add(dataPrivacyConsentsManagerAdapter);
    injectBindings.add(consentServiceSdkAdapter);
  }

  @Override
  public AgeRequirementManager get() {
    AgeRequirementManager result = new AgeRequirementManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AgeRequirementManager object) {
    object.context = contextAdapter.get();
    object.userCreationModelManager = userCreationModelManagerAdapter.get();
    object.dataPrivacyConsentsManager = dataPrivacyConsentsManagerAdapter.get();
    object.uacfConsentServiceSdk = consentServiceSdkAdapter.get();
  }
}
