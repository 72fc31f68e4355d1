/*
 * Exposes the activity returned by ActivityModule.providesBaseActivity as a graph binding. It
 * needs no other binding, so attach and getDependencies are left as inherited.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesBaseActivityProvidesAdapter extends ProvidesBinding<BaseActivity> implements Provider<BaseActivity>
{
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvidesBaseActivityProvidesAdapter(ActivityModule module)
  {
    // True marks the binding as a singleton, so the graph hands one activity to every adapter that
    // requests this key.
    super("com.ua.telrovik.config.BaseActivity", true, "com.ua.telrovik.config.module.ActivityModule", "providesBaseActivity");
    this.module = module;
    setLibrary(true);
  }
  @Override public BaseActivity get() {
    return module.providesBaseActivity();
  }
}
