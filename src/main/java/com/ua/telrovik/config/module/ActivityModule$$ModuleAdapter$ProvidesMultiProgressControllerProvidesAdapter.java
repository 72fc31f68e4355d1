/*
 * Supplies MultiProgressController from ActivityModule.providesMultiProgressController, passing
 * the BaseActivity obtained through the graph. Unlike the loader-callback adapters beside it, it
 * registers as a singleton, so the module method's result is reused rather than rebuilt.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.MultiProgressController;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesMultiProgressController(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesMultiProgressControllerProvidesAdapter
    extends ProvidesBinding<MultiProgressController>
    implements Provider<MultiProgressController> {
  private final ActivityModule module;

  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesMultiProgressControllerProvidesAdapter(
      ActivityModule module) {
    // The true flag asks Dagger to treat this binding as a singleton, so get is reached once and
    // later requests share that instance.
    super(
        "com.ua.telrovik.ui.MultiProgressController",
        true,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesMultiProgressController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Must finish before get, because the activity binding read later is assigned only here.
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
  public MultiProgressController get() {
    // Each call still invokes the module method; the reuse comes from Dagger's singleton handling,
    // not from this method.
    return module.providesMultiProgressController(activityContext.get());
  }
}
