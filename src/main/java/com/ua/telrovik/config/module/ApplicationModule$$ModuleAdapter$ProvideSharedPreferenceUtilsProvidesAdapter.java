/*
 * Wraps ApplicationModule.provideSharedPreferenceUtils as a Dagger binding. Since it has no
 * dependencies, it overrides neither attach nor getDependencies, and get simply delegates to the
 * module.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideSharedPreferenceUtilsProvidesAdapter
    extends ProvidesBinding<SharedPreferencesUtils>
    implements Provider<SharedPreferencesUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideSharedPreferenceUtilsProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.util.SharedPreferencesUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideSharedPreferenceUtils");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public SharedPreferencesUtils get() {
    // This delegates on every call; reuse of one instance comes from the singleton flag passed to
    // the superclass.
    return module.provideSharedPreferenceUtils();
  }
}
