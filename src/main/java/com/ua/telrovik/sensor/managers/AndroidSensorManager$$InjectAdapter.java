/*
 * Dagger binding that builds AndroidSensorManager with its no-argument constructor and then fills
 * the injected fields declared on BaseSensorManager. attach must resolve the parent's members
 * binding before get or injectMembers is used. get constructs the object and injects it in one
 * step.
 */
package com.ua.telrovik.sensor.managers;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidSensorManager$$InjectAdapter extends Binding<AndroidSensorManager> implements MembersInjector<AndroidSensorManager>, Provider<AndroidSensorManager> {
  private Binding<BaseSensorManager> superBinding;

  public AndroidSensorManager$$InjectAdapter() {
    super("com.ua.telrovik.sensor.managers.AndroidSensorManager", "members/com.ua.telrovik.sensor.managers.AndroidSensorManager", true, AndroidSensorManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Asks for BaseSensorManager's members-only key, because every injected field that
    // AndroidSensorManager uses is declared on that parent class.
    superBinding = (Binding<BaseSensorManager>) linker.requestBinding("members/com.ua.telrovik.sensor.managers.BaseSensorManager", AndroidSensorManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(superBinding);
  }

  @Override
  public AndroidSensorManager get() {
    AndroidSensorManager result = new AndroidSensorManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AndroidSensorManager object) {
    // All field injection is delegated to the parent binding, so this class adds no assignments of
    // its own.
    superBinding.injectMembers(object);
  }

}
