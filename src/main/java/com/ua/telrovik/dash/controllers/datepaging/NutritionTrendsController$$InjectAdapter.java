/*
 * Supplies NutritionTrendsController instances to Dagger's object graph. attach resolves four
 * constructor dependencies plus a members binding for BaseDatePagingController, getDependencies
 * reports them to the linker, and get builds the controller and then injects its members. attach
 * must run before get or injectMembers, because every binding field stays null until then.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NutritionTrendsController$$InjectAdapter extends Binding<NutritionTrendsController> implements MembersInjector<NutritionTrendsController>, Provider<NutritionTrendsController> {
  private Binding<Context> contextProvider;
  private Binding<LoaderManager> loaderManagerProvider;
  private Binding<ActigraphyCacheManager> cacheManagerProvider;
  private Binding<SharedPreferencesUtils> preferencesProvider;
  private Binding<BaseDatePagingController> parentProvider;

  /**
   * The arguments are the provide key, the members key, a false singleton flag so each get call
   * builds a new controller, and the class that requires the binding.
   */
  public NutritionTrendsController$$InjectAdapter() {
    super("com.ua.telrovik.dash.controllers.datepaging.NutritionTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.NutritionTrendsController", false, NutritionTrendsController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so the application Context is requested rather
    // than an unqualified Context binding.
    contextProvider = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", NutritionTrendsController.class, getClass().getClassLoader());
    loaderManagerProvider = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", NutritionTrendsController.class, getClass().getClassLoader());
    cacheManagerProvider = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", NutritionTrendsController.class, getClass().getClassLoader());
    preferencesProvider = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", NutritionTrendsController.class, getClass().getClassLoader());
    // The "members/" prefix asks for a members injector for the superclass instead of a provider.
    // That lets the superclass's own injected members be filled on this subclass instance.
    parentProvider = (Binding<BaseDatePagingController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.BaseDatePagingController", NutritionTrendsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in getBindings and the parent members binding goes in
    // injectMembersBindings, so the linker can check each one.
    getBindings.add(contextProvider);
    getBindings.add(loaderManagerProvider);
    getBindings.add(cacheManagerProvider);
    getBindings.add(preferencesProvider);
    injectMembersBindings.add(parentProvider);
  }

  @Override
  public NutritionTrendsController get() {
    // The argument order must match the constructor's parameter order: context, loader manager,
    // cache manager, preferences.
    NutritionTrendsController result = new NutritionTrendsController(contextProvider.get(), loaderManagerProvider.get(), cacheManagerProvider.get(), preferencesProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NutritionTrendsController object) {
    // Only delegates to the parent binding. NutritionTrendsController declares no injected fields
    // of its own here.
    parentProvider.injectMembers(object);
  }

}
