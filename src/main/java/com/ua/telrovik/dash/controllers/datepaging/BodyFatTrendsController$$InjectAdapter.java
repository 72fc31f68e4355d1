/*
 * Dagger binding that builds BodyFatTrendsController instances. attach looks up the bindings for
 * the application-qualified Context, the LoaderManager, the ActigraphyCacheManager and the members
 * binding of TrendsController. getDependencies reports these to the graph. get calls the
 * constructor with the first three, then runs injectMembers. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BodyFatTrendsController$$InjectAdapter extends Binding<BodyFatTrendsController> implements MembersInjector<BodyFatTrendsController>, Provider<BodyFatTrendsController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> cacheManagerBinding;
  private Binding<TrendsController> controllerBinding;
  
  public BodyFatTrendsController$$InjectAdapter() {
    // The first key is used to provide the controller and the second to inject its members. The
    // false flag marks the binding as not a singleton, so each get builds a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.BodyFatTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.BodyFatTrendsController", false, BodyFatTrendsController.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", BodyFatTrendsController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>)linker.requestBinding("android.support.v4.app.LoaderManager", BodyFatTrendsController.class, getClass().getClassLoader());
    cacheManagerBinding = (Binding<ActigraphyCacheManager>)linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", BodyFatTrendsController.class, getClass().getClassLoader());
    // This is a members key, so it resolves to the injector for the fields TrendsController
    // declares.
    controllerBinding = (Binding<TrendsController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.TrendsController", BodyFatTrendsController.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(cacheManagerBinding);
    injectMembersBindings.add(controllerBinding);
  }
  
  @Override
  public BodyFatTrendsController get() {
    BodyFatTrendsController result = new BodyFatTrendsController(contextBinding.get(), loaderManagerBinding.get(), cacheManagerBinding.get());
    // Inherited fields are injected only after the constructor returns, so the constructor cannot
    // use them.
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(BodyFatTrendsController object) {
    controllerBinding.injectMembers(object);
  }
}
