/*
 * Builds AndroidSensorBroadcastReceiver instances for the object graph and fills their two
 * injected fields. attach resolves the SharedPreferencesUtils and AndroidSensorManager bindings
 * through the linker. get and newInstance construct a receiver and then call injectFields, while
 * injectMembers fills an instance created elsewhere, such as the one onReceive hands to the graph.
 * attach must run before any injection, because the two binding fields stay null until then.
 */
package com.ua.telrovik.sensor.receivers;

import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link AndroidSensorBroadcastReceiver}.
 */
public final class AndroidSensorBroadcastReceiver$$InjectAdapter extends Binding<AndroidSensorBroadcastReceiver> implements MembersInjector<AndroidSensorBroadcastReceiver>, Provider<AndroidSensorBroadcastReceiver> {
  private Binding<SharedPreferencesUtils> sharedPreferences;
  private Binding<AndroidSensorManager> androidSensorManager;

  public AndroidSensorBroadcastReceiver$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get returns a fresh receiver.
    super("com.ua.telrovik.sensor.receivers.AndroidSensorBroadcastReceiver", "members/com.ua.telrovik.sensor.receivers.AndroidSensorBroadcastReceiver", false, AndroidSensorBroadcastReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", AndroidSensorBroadcastReceiver.class, getClass().getClassLoader());
    androidSensorManager = (Binding<AndroidSensorManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.AndroidSensorManager", AndroidSensorBroadcastReceiver.class, getClass().getClassLoader());
  }

  @Override
  public AndroidSensorBroadcastReceiver get() {
    return newInstance();
  }

  @Override
  public void injectMembers(AndroidSensorBroadcastReceiver object) {
    injectFields(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are listed only as members-injection needs, because the receiver is built
    // with its no-argument constructor. getBindings is left untouched.
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(androidSensorManager);
  }

  public AndroidSensorBroadcastReceiver newInstance() {
    AndroidSensorBroadcastReceiver result = new AndroidSensorBroadcastReceiver();
    injectFields(result);
    return result;
  }

  public void injectFields(AndroidSensorBroadcastReceiver object) {
    object.sharedPreferences = sharedPreferences.get();
    object.androidSensorManager = androidSensorManager.get();
  }

}
