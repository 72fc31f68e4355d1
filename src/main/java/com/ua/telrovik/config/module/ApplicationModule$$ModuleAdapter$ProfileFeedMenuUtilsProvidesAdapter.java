/*
 * Publishes the FeedMenuUtils built by ApplicationModule.profileFeedMenuUtils() to the Dagger
 * graph as a singleton library binding with no dependencies, so get() only delegates to the module
 * whenever the linker needs an instance.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.dashboard.utils.FeedMenuUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProfileFeedMenuUtilsProvidesAdapter extends ProvidesBinding<FeedMenuUtils>
    implements Provider<FeedMenuUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProfileFeedMenuUtilsProvidesAdapter(ApplicationModule module) {
    // The true flag marks the binding singleton, so the linker caches the first object that get()
    // returns instead of calling the module again.
    super("com.ua.telrovik.dashboard.utils.FeedMenuUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "profileFeedMenuUtils");
    this.module = module;
    setLibrary(true);
  }

  @Override public FeedMenuUtils get() {
    return module.profileFeedMenuUtils();
  }
}
