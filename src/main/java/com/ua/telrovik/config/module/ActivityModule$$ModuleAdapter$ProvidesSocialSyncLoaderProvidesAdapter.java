/*
 * Produces SocialSyncLoaderCallbacks on request by passing the resolved BaseActivity to
 * ActivityModule.providesSocialSyncLoader. Calls must follow Dagger's link order: attach sets the
 * BaseActivity binding, and only after that do getDependencies and get have a non-null binding to
 * use.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesSocialSyncLoader(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesSocialSyncLoaderProvidesAdapter
    extends ProvidesBinding<SocialSyncLoaderCallbacks>
    implements Provider<SocialSyncLoaderCallbacks> {
  /**
   * Instance whose providesSocialSyncLoader method does the actual construction.
   */
  private final ActivityModule module;

  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesSocialSyncLoaderProvidesAdapter(
      ActivityModule module) {
    super(
        "com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesSocialSyncLoader");
    this.module = module;
    // With the library flag set, Dagger does not report this binding as unused.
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
    // If attach has not run yet, this adds null to the dependency set.
    bindings.add(activityContext);
  }

  @Override
  public SocialSyncLoaderCallbacks get() {
    // The binding is unscoped, so each call yields whatever the module method returns anew.
    return module.providesSocialSyncLoader(activityContext.get());
  }
}
