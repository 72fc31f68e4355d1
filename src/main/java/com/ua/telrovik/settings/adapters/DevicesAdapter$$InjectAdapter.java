/*
 * Wires the six injected collaborators of DevicesAdapter into an existing adapter instance for
 * Dagger member injection. attach asks the linker for one binding per dependency, keyed by the
 * fully qualified type name. getDependencies reports those same bindings as member-injection
 * dependencies so the graph can resolve them. injectMembers then copies each binding's current
 * value into the matching package-visible field. attach has to run before the other two methods,
 * because they read the binding fields it fills.
 */
package com.ua.telrovik.settings.adapters;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DevicesAdapter$$InjectAdapter extends Binding<DevicesAdapter> implements MembersInjector<DevicesAdapter> {
  private Binding<EventBus> eventBus;
  private Binding<SharedPreferencesUtils> sharedPreferences;
  private Binding<PetraManager> petraManager;
  private Binding<DeviceManager> deviceManager;
  private Binding<SHealthConnectManager> sHealthConnectManager;
  private Binding<UserManager> userManager;

  public DevicesAdapter$$InjectAdapter() {
    // The null provide key and the false singleton flag make this a members-only binding: it fills
    // fields of an adapter that already exists and never constructs one.
    super(null, "members/com.ua.telrovik.settings.adapters.DevicesAdapter", false, DevicesAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names DevicesAdapter as the class that needs the binding and resolves through
    // this class's own class loader.
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DevicesAdapter.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DevicesAdapter.class, getClass().getClassLoader());
    petraManager = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", DevicesAdapter.class, getClass().getClassLoader());
    deviceManager = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", DevicesAdapter.class, getClass().getClassLoader());
    sHealthConnectManager = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", DevicesAdapter.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", DevicesAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(petraManager);
    injectMembersBindings.add(deviceManager);
    injectMembersBindings.add(sHealthConnectManager);
    injectMembersBindings.add(userManager);
  }

  @Override
  public void injectMembers(DevicesAdapter object) {
    // Field names here must match the @Inject fields of DevicesAdapter. The adapter's constructor
    // triggers this injection before it reads userManager and sharedPreferences.
    object.eventBus = eventBus.get();
    object.sharedPreferences = sharedPreferences.get();
    object.petraManager = petraManager.get();
    object.deviceManager = deviceManager.get();
    object.sHealthConnectManager = sHealthConnectManager.get();
    object.userManager = userManager.get();
  }
}
