/*
 * Builds and injects ConnectToGcmService instances for the object graph. attach resolves the Ua
 * binding and the BaseIntentService members binding, and get makes a service with the no-argument
 * constructor and passes it to injectMembers. injectMembers sets mUaSdk and then lets the base
 * binding fill the fields BaseIntentService declares, so the instance gets both levels injected.
 */
package com.ua.telrovik.gcm;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectToGcmService$$InjectAdapter extends Binding<ConnectToGcmService> implements MembersInjector<ConnectToGcmService>, Provider<ConnectToGcmService> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseIntentService> baseIntentServiceAdapter;

  public ConnectToGcmService$$InjectAdapter() {
    super("com.ua.telrovik.gcm.ConnectToGcmService", "members/com.ua.telrovik.gcm.ConnectToGcmService", false, ConnectToGcmService.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ConnectToGcmService.class, getClass().getClassLoader());
    // The members/ key asks for field injection into the superclass's fields rather than for an
    // instance of it.
    baseIntentServiceAdapter = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", ConnectToGcmService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(baseIntentServiceAdapter);
  }

  @Override
  public ConnectToGcmService get() {
    ConnectToGcmService result = new ConnectToGcmService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectToGcmService object) {
    object.mUaSdk = uaSdkAdapter.get();
    baseIntentServiceAdapter.injectMembers(object);
  }
}
