/*
 * Supplies SubscriptionsLoaderCallbacks by calling
 * ActivityModule.providesSubscriptionLoaderCallbacks with the activity. The binding key is the
 * plural gcm.loaders SubscriptionsLoaderCallbacks type, while the module method and this class use
 * the singular Subscription. Lookups go by the type key string, so the plural name is the one
 * injectors resolve.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesSubscriptionLoaderCallbacks(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesSubscriptionLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<SubscriptionsLoaderCallbacks>
    implements Provider<SubscriptionsLoaderCallbacks> {
  private final ActivityModule module;

  /**
   * Filled by attach through the Linker, and read afterwards by get and getDependencies.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesSubscriptionLoaderCallbacksProvidesAdapter(
      ActivityModule module) {
    // The false flag keeps this unscoped, so no instance is shared between injection points.
    super(
        "com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesSubscriptionLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    activityContext =
      (Binding<BaseActivity>)
      linker.requestBinding(
          "com.ua.telrovik.config.BaseActivity",
          ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings,
      Set<Binding<?>> injectMembersBindings) {
    bindings.add(activityContext);
  }

  @Override
  public SubscriptionsLoaderCallbacks get() {
    // The BaseActivity is fetched from its binding on every call, before the module method runs.
    return module.providesSubscriptionLoaderCallbacks(activityContext.get());
  }
}
