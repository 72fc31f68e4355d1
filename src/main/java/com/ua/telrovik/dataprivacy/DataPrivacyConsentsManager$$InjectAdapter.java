/*
 * Dagger binding for DataPrivacyConsentsManager. In attach it resolves the consent SDK, the user
 * creation model manager, the identity SDK and the user location store, and getDependencies
 * reports them as field dependencies. get and injectMembers then assign them after construction,
 * so attach has to run before either of them.
 */
package com.ua.telrovik.dataprivacy;

import com.fennora.identity.sdk.UacfIdentitySdk;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.uacf.consentservices.sdk.UacfConsentServiceSdk;

import java.util.Set;

import javax.inject.Provider;

public final class DataPrivacyConsentsManager$$InjectAdapter extends Binding<DataPrivacyConsentsManager> implements MembersInjector<DataPrivacyConsentsManager>, Provider<DataPrivacyConsentsManager> {
  private Binding<UacfConsentServiceSdk> consentSdk;
  private Binding<UserCreationModelManager> userCreationModelManager;
  private Binding<UacfIdentitySdk> uacfIdentitySdk;
  private Binding<UserLocationStore> userLocationStore;

  public DataPrivacyConsentsManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the class's @Singleton annotation.
    // Requesters in the graph therefore share one instance and with it one cached consent status.
    super("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", "members/com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", true, DataPrivacyConsentsManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    consentSdk = (Binding<UacfConsentServiceSdk>) linker.requestBinding("io.uacf.consentservices.sdk.UacfConsentServiceSdk", DataPrivacyConsentsManager.class, getClass().getClassLoader());
    userCreationModelManager = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", DataPrivacyConsentsManager.class, getClass().getClassLoader());
    uacfIdentitySdk = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk", DataPrivacyConsentsManager.class, getClass().getClassLoader());
    userLocationStore = (Binding<UserLocationStore>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserLocationStore", DataPrivacyConsentsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // Only injectBindings is filled; getBindings stays empty because the constructor takes no
    // arguments.
    injectBindings.add(consentSdk);
    injectBindings.add(userCreationModelManager);
    injectBindings.add(uacfIdentitySdk);
    injectBindings.add(userLocationStore);
  }

  @Override
  public DataPrivacyConsentsManager get() {
    // The instance is built through the no-argument constructor and then passed to injectMembers,
    // so every injected field is set before it is returned.
    DataPrivacyConsentsManager result = new DataPrivacyConsentsManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DataPrivacyConsentsManager object) {
    object.consentSdk = consentSdk.get();
    object.userCreationModelManager = userCreationModelManager.get();
    object.uacfIdentitySdk = uacfIdentitySdk.get();
    object.userLocationStore = userLocationStore.get();
  }
}
