/*
 * Binds the activity-qualified Context key to ActivityModule.providesActivityContext. With no
 * dependencies there is nothing to attach, so get just delegates to the module.
 */
package com.ua.telrovik.config.module;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} for {@link ActivityModule#providesActivityContext()}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(ActivityModule module) {
    // true makes this a singleton binding, so the graph keeps the first Context returned; the
    // qualifier prefix keeps this key apart from a plain Context key.
    super("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", true, "com.ua.telrovik.config.module.ActivityModule", "providesActivityContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.providesActivityContext();
  }
}
