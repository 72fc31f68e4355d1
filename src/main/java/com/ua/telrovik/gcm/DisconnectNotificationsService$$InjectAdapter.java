/*
 * Creates and injects DisconnectNotificationsService for the object graph, filling its two own
 * fields and the BaseIntentService fields. attach requests all three bindings, and getDependencies
 * lists each one as a members dependency so the graph can link them before use. get builds the
 * service with its no-argument constructor and runs injectMembers on it.
 */
package com.ua.telrovik.gcm;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DisconnectNotificationsService$$InjectAdapter extends Binding<DisconnectNotificationsService> implements MembersInjector<DisconnectNotificationsService>, Provider<DisconnectNotificationsService> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<BaseIntentService> baseIntentServiceAdapter;

  public DisconnectNotificationsService$$InjectAdapter() {
    // The non-null provide key as first argument lets the graph return new instances through get,
    // while the members key serves requests that only inject fields.
    super("com.ua.telrovik.gcm.DisconnectNotificationsService", "members/com.ua.telrovik.gcm.DisconnectNotificationsService", false, DisconnectNotificationsService.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", DisconnectNotificationsService.class, getClass().getClassLoader());
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DisconnectNotificationsService.class, getClass().getClassLoader());
    baseIntentServiceAdapter = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", DisconnectNotificationsService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(baseIntentServiceAdapter);
  }

  @Override
  public DisconnectNotificationsService get() {
    DisconnectNotificationsService result = new DisconnectNotificationsService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DisconnectNotificationsService object) {
    object.mUaSdk = uaSdkAdapter.get();
    object.mSharedPreferences = sharedPreferencesAdapter.get();
    // The base members binding gets the same object, so fields declared in BaseIntentService are
    // filled after the two fields set here.
    baseIntentServiceAdapter.injectMembers(object);
  }
}
