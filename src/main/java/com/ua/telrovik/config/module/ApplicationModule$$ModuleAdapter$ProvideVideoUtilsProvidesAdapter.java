/*
 * Supplies VideoUtils from ApplicationModule.provideVideoUtils, which takes the
 * application-qualified Context. attach resolves that qualified key, getDependencies reports it,
 * and get hands it to the module method.
 */
package com.ua.telrovik.config.module;

import android.content.Context;

import com.ua.telrovik.util.VideoUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideVideoUtilsProvidesAdapter
    extends ProvidesBinding<VideoUtils>
    implements Provider<VideoUtils> {
  private final ApplicationModule module;
  private Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideVideoUtilsProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.util.VideoUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideVideoUtils");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // The ForApplication qualifier is part of the key, so this adapter uses the same Context
    // binding that the Toast adapter requests.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public VideoUtils get() {
    // Because the binding is a singleton, Dagger normally runs the module method once per graph.
    return module.provideVideoUtils(context.get());
  }
}
