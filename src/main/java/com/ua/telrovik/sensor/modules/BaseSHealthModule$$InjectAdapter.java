/*
 * Dagger 1 binding that fills the injected fields of an existing BaseSHealthModule instance.
 * attach looks up three bindings by key. getDependencies reports those bindings so the graph can
 * link and check them. injectMembers then copies each binding's value into the matching
 * package-private field. It never builds an instance itself; the SHealthExerciseModule adapter
 * delegates to it for the inherited fields.
 */
package com.ua.telrovik.sensor.modules;

import android.content.Context;

import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation to inject properties of a object that extends {@link com.ua.telrovik.sensor.modules.BaseSHealthModule}.
 */
@SuppressWarnings("unchecked")
public final class BaseSHealthModule$$InjectAdapter extends Binding<BaseSHealthModule>
    implements MembersInjector<BaseSHealthModule> {
  private Binding<Context> contextBinding;
  private Binding<SHealthConnectManager> connectManagerBinding;
  private Binding<SHealthSyncManager> syncManagerBinding;

  public BaseSHealthModule$$InjectAdapter() {
    // The null provide key means this binding can only inject an instance made elsewhere, never
    // construct one; false is the singleton flag.
    super(null,
        "members/com.ua.telrovik.sensor.modules.BaseSHealthModule", false,
        BaseSHealthModule.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only the Context bound under that qualifier
    // satisfies it, not a plain Context binding.
    contextBinding = (Binding<Context>) linker.requestBinding(
        "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context",
        BaseSHealthModule.class, getClass().getClassLoader());
    connectManagerBinding = (Binding<SHealthConnectManager>) linker.requestBinding(
        "com.ua.telrovik.sensor.managers.SHealthConnectManager", BaseSHealthModule.class,
        getClass().getClassLoader());
    syncManagerBinding = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager",
        BaseSHealthModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(connectManagerBinding);
    injectMembersBindings.add(syncManagerBinding);
  }

  /**
   * Works only after attach has run, since the three binding fields are null until then.
   */
  @Override public void injectMembers(BaseSHealthModule object) {
    object.appContext = contextBinding.get();
    object.sHealthConnectManager = connectManagerBinding.get();
    object.sHealthSyncManager = syncManagerBinding.get();
  }

}
