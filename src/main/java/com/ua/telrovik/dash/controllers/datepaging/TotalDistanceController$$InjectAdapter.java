/*
 * Builds TotalDistanceController instances for Dagger 1 and fills in the fields that
 * BaseDatePagingController injects. attach must run first. It resolves four constructor
 * dependencies: the Context qualified with ForApplication, the LoaderManager, the
 * ActigraphyCacheManager and SharedPreferencesUtils. It also resolves a members-only binding for
 * the parent type. getDependencies reports these bindings to the graph, and get constructs the
 * controller and then injects its inherited members.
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

/**
 * Injection adapter.
 */
public final class TotalDistanceController$$InjectAdapter extends Binding<TotalDistanceController> implements MembersInjector<TotalDistanceController>, Provider<TotalDistanceController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> actigraphyCacheManagerBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<BaseDatePagingController> supertypeBinding;

  public TotalDistanceController$$InjectAdapter() {
    // The adapter is registered under both the provide key and the "members/" key. Because the
    // singleton flag is false, each get() returns a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController", "members/com.ua.telrovik.dash.controllers.datepaging.TotalDistanceController", false, TotalDistanceController.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", TotalDistanceController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", TotalDistanceController.class, getClass().getClassLoader());
    actigraphyCacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", TotalDistanceController.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", TotalDistanceController.class, getClass().getClassLoader());
    // This uses the "members/" key for BaseDatePagingController, so it supplies field injection
    // for that parent type only.
    supertypeBinding = (Binding<BaseDatePagingController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.BaseDatePagingController", TotalDistanceController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are listed as get-bindings. The parent-type binding is listed
    // separately, because it is used for injecting members rather than providing a value.
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(actigraphyCacheManagerBinding);
    getBindings.add(preferencesBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public TotalDistanceController get() {
    // All four constructor bindings must already be attached. The parent's injected fields are set
    // only after the constructor returns.
    TotalDistanceController result = new TotalDistanceController(contextBinding.get(), loaderManagerBinding.get(), actigraphyCacheManagerBinding.get(), preferencesBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TotalDistanceController object) {
    // Only the parent type's members are injected here. This class receives its own dependencies
    // through the constructor.
    supertypeBinding.injectMembers(object);
  }

}
