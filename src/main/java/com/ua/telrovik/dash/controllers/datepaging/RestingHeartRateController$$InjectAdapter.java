/*
 * Supplies RestingHeartRateController instances to Dagger's object graph. attach must run first:
 * it asks the Linker for the application-qualified Context, the LoaderManager and the
 * ActigraphyCacheManager by their string keys, and for the members binding of
 * BaseDatePagingController. getDependencies reports the first three as construction dependencies
 * and the last as a members-injection dependency. get builds the controller through its
 * constructor with those three values. It then calls injectMembers, which hands the new object to
 * the base-class members binding so fields injected in BaseDatePagingController are filled in too.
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

public final class RestingHeartRateController$$InjectAdapter extends Binding<RestingHeartRateController> implements Provider<RestingHeartRateController>, MembersInjector<RestingHeartRateController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> cacheManagerBinding;
  private Binding<BaseDatePagingController> supertypeBinding;

  public RestingHeartRateController$$InjectAdapter() {
    // Registers the class under both its provide key and its members key; the false argument marks
    // the binding as not a singleton, so each get call builds a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController", "members/com.ua.telrovik.dash.controllers.datepaging.RestingHeartRateController", false, RestingHeartRateController.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so it resolves only to the Context bound with
    // that qualifier, not to a plain Context binding.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", RestingHeartRateController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", RestingHeartRateController.class, getClass().getClassLoader());
    cacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", RestingHeartRateController.class, getClass().getClassLoader());
    supertypeBinding = (Binding<BaseDatePagingController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.BaseDatePagingController", RestingHeartRateController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(cacheManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public RestingHeartRateController get() {
    // The binding fields are assigned only in attach, so calling get before attach fails on a null
    // field.
    RestingHeartRateController result = new RestingHeartRateController(contextBinding.get(), loaderManagerBinding.get(), cacheManagerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RestingHeartRateController object) {
    supertypeBinding.injectMembers(object);
  }
}
