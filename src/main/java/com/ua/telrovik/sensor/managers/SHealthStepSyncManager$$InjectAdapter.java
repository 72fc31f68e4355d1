/*
 * Supplies SHealthStepSyncManager instances to the Dagger object graph. The class extends
 * BaseSensorManager, so besides the four bindings for its own fields, attach also requests the
 * members binding of BaseSensorManager. injectMembers assigns the class's own fields first and
 * then hands the same object to that binding to fill the inherited fields. get constructs the
 * object and runs this injection, and attach has to run before either method.
 */
package com.ua.telrovik.sensor.managers;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.modules.SHealthStepModule;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SHealthStepSyncManager$$InjectAdapter extends Binding<SHealthStepSyncManager> implements Provider<SHealthStepSyncManager>, MembersInjector<SHealthStepSyncManager> {
  private Binding<EventBus> eventBusBinding;
  private Binding<SHealthStepModule> stepModuleBinding;
  private Binding<SHealthConnectManager> sHealthConnectManagerBinding;
  private Binding<SHealthSyncManager> sHealthSyncManagerBinding;
  private Binding<BaseSensorManager> baseSensorManagerBinding;

  public SHealthStepSyncManager$$InjectAdapter() {
    // The keys are the class name and its "members/" form, and the true flag marks the binding as
    // a singleton, matching @Singleton on the class.
    super("com.ua.telrovik.sensor.managers.SHealthStepSyncManager", "members/com.ua.telrovik.sensor.managers.SHealthStepSyncManager", true, SHealthStepSyncManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SHealthStepSyncManager.class, getClass().getClassLoader());
    stepModuleBinding = (Binding<SHealthStepModule>) linker.requestBinding("com.ua.telrovik.sensor.modules.SHealthStepModule", SHealthStepSyncManager.class, getClass().getClassLoader());
    sHealthConnectManagerBinding = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthStepSyncManager.class, getClass().getClassLoader());
    sHealthSyncManagerBinding = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager", SHealthStepSyncManager.class, getClass().getClassLoader());
    // This request uses the "members/" key of the superclass, so the binding it returns fills
    // fields on an object that already exists rather than creating a new one; it passes two extra
    // flags that the other requests omit.
    baseSensorManagerBinding = (Binding<BaseSensorManager>) linker.requestBinding("members/com.ua.telrovik.sensor.managers.BaseSensorManager", SHealthStepSyncManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedBindings) {
    // The superclass's members binding is listed among injectedBindings together with the field
    // bindings, and injectMembersBindings is left unused.
    injectedBindings.add(eventBusBinding);
    injectedBindings.add(stepModuleBinding);
    injectedBindings.add(sHealthConnectManagerBinding);
    injectedBindings.add(sHealthSyncManagerBinding);
    injectedBindings.add(baseSensorManagerBinding);
  }

  @Override
  public SHealthStepSyncManager get() {
    SHealthStepSyncManager result = new SHealthStepSyncManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthStepSyncManager object) {
    // Own fields are package-private and assigned directly, in the same order in which attach
    // requested them.
    object.eventBus = eventBusBinding.get();
    object.stepModule = stepModuleBinding.get();
    object.sHealthConnectManager = sHealthConnectManagerBinding.get();
    object.sHealthSyncManager = sHealthSyncManagerBinding.get();
    // Fields declared in BaseSensorManager, such as sharedPreferences used by startSensor, are
    // filled by this call.
    baseSensorManagerBinding.injectMembers(object);
  }
}
