package com.ua.telrovik.config.module;

import android.location.LocationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter
    extends ProvidesBinding<LocationManager>
    implements Provider<LocationManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(AndroidModule module) {
    super("android.location.LocationManager", true, "com.ua.telrovik.config.module.AndroidModule", "provideLocationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public LocationManager get() {
    return module.provideLocationManager();
  }
}
