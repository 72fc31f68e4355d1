/*
 * Provides a GoogleApiClient to the Dagger graph from ApplicationModule.provideGoogleApiClient,
 * which needs the application Context. attach() requests the Context under its qualified key.
 * getDependencies() reports that Context binding, and get() resolves it and passes it to the
 * module. The result is cached as a singleton.
 */
package com.ua.telrovik.config.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideGoogleApiClientProvidesAdapter extends ProvidesBinding<GoogleApiClient>
    implements Provider<GoogleApiClient> {
  private Binding<Context> appContext;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideGoogleApiClientProvidesAdapter(ApplicationModule module) {
    super("com.google.android.gms.common.api.GoogleApiClient", true, "com.ua.telrovik.config.module.ApplicationModule", "provideGoogleApiClient");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // The key carries the ForApplication qualifier prefix, so only a Context bound with that
    // qualifier satisfies it; a plain unqualified Context binding would not.
    appContext = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appContext);
  }

  @Override public GoogleApiClient get() {
    // Because the binding is a singleton, the client is built once and shared by every injection
    // site.
    return module.provideGoogleApiClient(appContext.get());
  }
}
