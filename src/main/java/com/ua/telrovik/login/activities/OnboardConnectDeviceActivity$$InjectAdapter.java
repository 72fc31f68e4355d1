package com.ua.telrovik.login.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.managers.GoogleFitManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} that's able to inject dependencies
 * of {@link com.ua.telrovik.login.activities.OnboardConnectDeviceActivity}.
**/
public final class OnboardConnectDeviceActivity$$InjectAdapter
  extends Binding<OnboardConnectDeviceActivity>
  implements Provider<OnboardConnectDeviceActivity>, MembersInjector<OnboardConnectDeviceActivity> {
  /**
   * All four stay null until attach runs, so injectFields must not be called before linking.
   */
  private Binding<GoogleFitManager> googleFitManager;
  private Binding<DeviceManager> deviceManager;
  private Binding<AndroidSensorManager> androidSensorManager;

  private Binding<BaseAppCompatActivity> supertype;

  public OnboardConnectDeviceActivity$$InjectAdapter() {
    // The members key has the same "members/" form that attach requests for the base class.
    super("com.ua.telrovik.login.activities.OnboardConnectDeviceActivity", "members/com.ua.telrovik.login.activities.OnboardConnectDeviceActivity", false, OnboardConnectDeviceActivity.class);
  }

  @Override
  public OnboardConnectDeviceActivity get() {
    return newInstance();
  }

  @Override
  public void injectMembers(OnboardConnectDeviceActivity object) {
    injectFields(object);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    googleFitManager = (Binding<GoogleFitManager>)linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", OnboardConnectDeviceActivity.class, getClass().getClassLoader());
    deviceManager = (Binding<DeviceManager>)linker.requestBinding("com.ua.dalnelia.DeviceManager", OnboardConnectDeviceActivity.class, getClass().getClassLoader());
    androidSensorManager = (Binding<AndroidSensorManager>)linker.requestBinding("com.ua.telrovik.sensor.managers.AndroidSensorManager", OnboardConnectDeviceActivity.class, getClass().getClassLoader());
    // The base class is bound by its members key, so its own fields are injected through this
    // binding.
    supertype = (Binding<BaseAppCompatActivity>)linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", OnboardConnectDeviceActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get binding/provider dependencies according to
   * the dependency graph for dependency injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members binding. None goes into getBindings, because the activity is
    // built with its no-argument constructor.
    injectMembersBindings.add(googleFitManager);
    injectMembersBindings.add(deviceManager);
    injectMembersBindings.add(androidSensorManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of the injectable/component class considering
   * its transitive dependencies. It must also assign dependencies
   * marked as injectable for this class.
   */
  public OnboardConnectDeviceActivity newInstance() {
    OnboardConnectDeviceActivity result = new OnboardConnectDeviceActivity();
    injectFields(result);
    return result;
  }

  /**
   * Assigns field/method dependencies according to the dependency
   * graph for {@code object}.
   */
  public void injectFields(OnboardConnectDeviceActivity object) {
    // This class's fields are set first, then the base class binding fills its own.
    object.googleFitManager = googleFitManager.get();
    object.deviceManager = deviceManager.get();
    object.androidSensorManager = androidSensorManager.get();
    supertype.injectMembers(object);
  }

}
