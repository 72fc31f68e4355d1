/*
 * Dagger binding that builds BodyWeightTrendsController instances. attach looks up bindings for
 * the application-qualified Context, the LoaderManager, the ActigraphyCacheManager and
 * SharedPreferencesUtils, plus the members binding of TrendsController. getDependencies reports
 * the four constructor bindings as get dependencies and the superclass binding as a members
 * dependency. get calls the constructor with the four values in declaration order and then injects
 * inherited fields. attach must run before get or injectMembers, because the binding fields stay
 * null until it does.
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

public final class BodyWeightTrendsController$$InjectAdapter extends Binding<BodyWeightTrendsController> implements MembersInjector<BodyWeightTrendsController>, Provider<BodyWeightTrendsController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> cacheManagerBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<TrendsController> controllerBinding;
  
  public BodyWeightTrendsController$$InjectAdapter() {
    // Provide key first, members key second. The false flag means no singleton, so each get
    // returns a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.BodyWeightTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.BodyWeightTrendsController", false, BodyWeightTrendsController.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Only a Context bound with the ForApplication qualifier matches this key.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", BodyWeightTrendsController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>)linker.requestBinding("android.support.v4.app.LoaderManager", BodyWeightTrendsController.class, getClass().getClassLoader());
    cacheManagerBinding = (Binding<ActigraphyCacheManager>)linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", BodyWeightTrendsController.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BodyWeightTrendsController.class, getClass().getClassLoader());
    // A members key for the superclass, so the fields TrendsController declares are filled by its
    // own injector.
    controllerBinding = (Binding<TrendsController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.TrendsController", BodyWeightTrendsController.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(cacheManagerBinding);
    // The order of these get bindings matches the constructor arguments used in get.
    getBindings.add(preferencesBinding);
    injectMembersBindings.add(controllerBinding);
  }
  
  @Override
  public BodyWeightTrendsController get() {
    BodyWeightTrendsController result = new BodyWeightTrendsController(contextBinding.get(), loaderManagerBinding.get(), cacheManagerBinding.get(), preferencesBinding.get());
    // Inherited fields are injected only after construction, so the constructor cannot rely on
    // them.
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(BodyWeightTrendsController object) {
    controllerBinding.injectMembers(object);
  }
}
