/*
 * Makes ContactLoaderCallbacks injectable via ActivityModule.providesContactLoaderCallbacks.
 * attach resolves BaseActivity, getDependencies declares it, and get hands the resolved activity
 * to the module method.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesContactLoaderCallbacksProvidesAdapter extends ProvidesBinding<ContactLoaderCallbacks> implements Provider<ContactLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesContactLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesContactLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // The cast is unchecked, and the key string decides which binding returns. A BaseActivity key
    // is required for the cast to hold when get runs.
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Only the get set is filled, because this binding injects no members itself.
    get.add(activityContext);
  }
  @Override public ContactLoaderCallbacks get() {
    return module.providesContactLoaderCallbacks(activityContext.get());
  }
}
