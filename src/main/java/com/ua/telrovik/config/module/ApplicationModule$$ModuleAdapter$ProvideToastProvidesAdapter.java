/*
 * Supplies a Toast built by ApplicationModule.provideToast from the application Context. attach
 * resolves that Context, getDependencies reports it, and get passes it to the module.
 */
package com.ua.telrovik.config.module;

import android.content.Context;
import android.widget.Toast;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideToastProvidesAdapter
    extends ProvidesBinding<Toast>
    implements Provider<Toast> {
  private final ApplicationModule module;
  private Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideToastProvidesAdapter(ApplicationModule module) {
    super("android.widget.Toast", true, "com.ua.telrovik.config.module.ApplicationModule", "provideToast");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier as a prefix, so only a Context bound with that
    // qualifier matches it; an unqualified Context binding does not satisfy it.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // injectMembersBindings stays untouched because this adapter injects no fields.
    getBindings.add(context);
  }

  @Override
  public Toast get() {
    return module.provideToast(context.get());
  }
}
