/*
 * Supplies SHealthSleepSyncManager instances to the Dagger object graph and fills their injected
 * fields. attach looks up one binding for each of the four fields, getDependencies reports them
 * for linking, get constructs the object and calls injectMembers, and injectMembers assigns each
 * field from its binding. attach has to run before get or injectMembers, because the bindings are
 * null until then.
 */
package com.ua.telrovik.sensor.managers;

import com.ua.telrovik.sensor.modules.SHealthSleepModule;
import com.ua.zenvenix.sleep.SleepManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SHealthSleepSyncManager$$InjectAdapter extends Binding<SHealthSleepSyncManager> implements Provider<SHealthSleepSyncManager>, MembersInjector<SHealthSleepSyncManager> {
  private Binding<SHealthConnectManager> sHealthConnectManagerBinding;
  private Binding<SHealthSleepModule> sHealthSleepModuleBinding;
  private Binding<SleepManager> sleepManagerBinding;
  private Binding<SHealthSyncManager> sHealthSyncManagerBinding;

  public SHealthSleepSyncManager$$InjectAdapter() {
    // The provide key and the "members/" key both name the class, and the true flag marks the
    // binding as a singleton, as @Singleton does on the class.
    super("com.ua.telrovik.sensor.managers.SHealthSleepSyncManager", "members/com.ua.telrovik.sensor.managers.SHealthSleepSyncManager", true, SHealthSleepSyncManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified name through this adapter's class loader, with
    // SHealthSleepSyncManager named as the type that needs them.
    sHealthConnectManagerBinding = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthSleepSyncManager.class, getClass().getClassLoader());
    sHealthSleepModuleBinding = (Binding<SHealthSleepModule>) linker.requestBinding("com.ua.telrovik.sensor.modules.SHealthSleepModule", SHealthSleepSyncManager.class, getClass().getClassLoader());
    sleepManagerBinding = (Binding<SleepManager>) linker.requestBinding("com.ua.zenvenix.sleep.SleepManager", SHealthSleepSyncManager.class, getClass().getClassLoader());
    sHealthSyncManagerBinding = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager", SHealthSleepSyncManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedBindings) {
    // Every dependency is listed as an injected binding; the target class extends nothing with
    // injected fields, so no members binding is needed.
    injectedBindings.add(sHealthConnectManagerBinding);
    injectedBindings.add(sHealthSleepModuleBinding);
    injectedBindings.add(sleepManagerBinding);
    injectedBindings.add(sHealthSyncManagerBinding);
  }

  @Override
  public SHealthSleepSyncManager get() {
    SHealthSleepSyncManager result = new SHealthSleepSyncManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthSleepSyncManager object) {
    // Direct assignment works because the target fields are package-private and in the same
    // package.
    object.sHealthConnectManager = sHealthConnectManagerBinding.get();
    object.sHealthSleepModule = sHealthSleepModuleBinding.get();
    object.sleepManager = sleepManagerBinding.get();
    object.sHealthSyncManager = sHealthSyncManagerBinding.get();
  }
}
