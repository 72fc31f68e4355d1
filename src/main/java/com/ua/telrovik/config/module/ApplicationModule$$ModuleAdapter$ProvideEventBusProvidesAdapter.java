/*
 * Exposes ApplicationModule.provideEventBus() as a singleton library binding without dependencies,
 * so every injection of this EventBus key receives the first instance the module returns.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.otto.EventBus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
    implements Provider<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.otto.EventBus", true, "com.ua.telrovik.config.module.ApplicationModule", "provideEventBus");
    this.module = module;
    // Library status keeps validation from flagging this binding as unused.
    setLibrary(true);
  }

  @Override public EventBus get() {
    return module.provideEventBus();
  }
}
