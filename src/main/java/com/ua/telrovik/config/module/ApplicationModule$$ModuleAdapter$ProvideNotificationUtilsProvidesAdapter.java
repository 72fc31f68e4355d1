/*
 * Publishes the module's NotificationUtils as a singleton library binding with no dependencies.
 * Each linker request is served by get() calling ApplicationModule.provideNotificationUtils().
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.util.NotificationUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideNotificationUtilsProvidesAdapter
    extends ProvidesBinding<NotificationUtils> implements Provider<NotificationUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideNotificationUtilsProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.util.NotificationUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideNotificationUtils");
    this.module = module;
    // Library status keeps validation quiet when nothing injects NotificationUtils.
    setLibrary(true);
  }

  @Override public NotificationUtils get() {
    return module.provideNotificationUtils();
  }
}
