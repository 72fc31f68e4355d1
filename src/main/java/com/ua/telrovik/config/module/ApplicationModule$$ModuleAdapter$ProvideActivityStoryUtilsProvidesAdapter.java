/*
 * Exposes the module's ActivityStoryUtils as a singleton library binding with no dependencies; the
 * linker never needs attach() here, and get() calls ApplicationModule.provideActivityStoryUtils()
 * directly.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.util.ActivityStoryUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideActivityStoryUtilsProvidesAdapter extends ProvidesBinding<ActivityStoryUtils>
    implements Provider<ActivityStoryUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideActivityStoryUtilsProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.util.ActivityStoryUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideActivityStoryUtils");
    this.module = module;
    // Library status means graph validation does not complain when no injection site uses this
    // binding.
    setLibrary(true);
  }

  @Override public ActivityStoryUtils get() {
    return module.provideActivityStoryUtils();
  }
}
