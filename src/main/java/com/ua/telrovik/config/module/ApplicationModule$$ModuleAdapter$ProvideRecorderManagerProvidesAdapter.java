/*
 * Provides a RecorderManager to the Dagger graph by passing the linked Ua instance into
 * ApplicationModule.provideRecorderManager. attach() must run first to fill mUaSdk,
 * getDependencies() then reports that binding for validation, and get() resolves Ua and delegates
 * to the module.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.recorder.RecorderManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideRecorderManagerProvidesAdapter
    extends ProvidesBinding<RecorderManager> implements Provider<RecorderManager> {
  private Binding<Ua> mUaSdk;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideRecorderManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.recorder.RecorderManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideRecorderManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // If no binding exists for the Ua key, the failure shows up at link time instead of inside
    // get().
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(mUaSdk);
  }

  @Override public RecorderManager get() {
    // Returns whatever the module builds; no null check is made here.
    return module.provideRecorderManager(mUaSdk.get());
  }
}
