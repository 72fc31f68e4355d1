/*
 * Exposes the module's GraphConversionUtils as a singleton library binding with no dependencies.
 * The linker only ever needs get(), which calls ApplicationModule.provideGraphConversionUtils().
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.logworkout.utils.GraphConversionUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideGraphConversionUtilsProvidesAdapter
    extends ProvidesBinding<GraphConversionUtils> implements Provider<GraphConversionUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideGraphConversionUtilsProvidesAdapter(ApplicationModule module) {
    // The arguments are the bound type's key, the singleton flag, the owning module class, and the
    // provider method name.
    super("com.ua.telrovik.logworkout.utils.GraphConversionUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideGraphConversionUtils");
    this.module = module;
    setLibrary(true);
  }

  @Override public GraphConversionUtils get() {
    return module.provideGraphConversionUtils();
  }
}
