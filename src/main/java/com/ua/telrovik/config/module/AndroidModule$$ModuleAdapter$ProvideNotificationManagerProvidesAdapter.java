package com.ua.telrovik.config.module;

import android.app.NotificationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideNotificationManagerProvidesAdapter
    extends ProvidesBinding<NotificationManager>
    implements Provider<NotificationManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideNotificationManagerProvidesAdapter(AndroidModule module) {
    super("android.app.NotificationManager", true, "com.ua.telrovik.config.module.AndroidModule", "provideNotificationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public NotificationManager get() {
    return module.provideNotificationManager();
  }
}
