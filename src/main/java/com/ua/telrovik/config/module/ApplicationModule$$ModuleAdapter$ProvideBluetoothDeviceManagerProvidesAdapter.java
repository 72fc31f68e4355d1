package com.ua.telrovik.config.module;

import android.content.Context;

import com.ua.dalnelia.DeviceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideBluetoothDeviceManagerProvidesAdapter
    extends ProvidesBinding<DeviceManager>
    implements Provider<DeviceManager> {
  private final ApplicationModule module;
  private Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideBluetoothDeviceManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.dalnelia.DeviceManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideBluetoothDeviceManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public DeviceManager get() {
    return module.provideBluetoothDeviceManager(context.get());
  }
}
