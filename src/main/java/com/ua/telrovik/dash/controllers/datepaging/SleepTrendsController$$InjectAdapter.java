/*
 * Supplies SleepTrendsController instances to Dagger. attach resolves the application-qualified
 * Context, the LoaderManager and the ActigraphyCacheManager by string keys, and the members
 * binding of TrendsController. getDependencies reports the first three as constructor dependencies
 * and the last as a members-injection one. get constructs the controller with the three values and
 * then runs injectMembers, which delegates to the TrendsController members binding so inherited
 * injected fields are set.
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

public final class SleepTrendsController$$InjectAdapter extends Binding<SleepTrendsController> implements Provider<SleepTrendsController>, MembersInjector<SleepTrendsController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> cacheManagerBinding;
  private Binding<TrendsController> supertypeBinding;

  public SleepTrendsController$$InjectAdapter() {
    // The false argument makes this binding not a singleton, so each get builds a fresh controller
    // with its own average items and callbacks.
    super("com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.SleepTrendsController", false, SleepTrendsController.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SleepTrendsController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", SleepTrendsController.class, getClass().getClassLoader());
    cacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", SleepTrendsController.class, getClass().getClassLoader());
    // Only the superclass members binding is requested; SleepTrendsController receives its own
    // dependencies through its constructor, so injectMembers has nothing else to set.
    supertypeBinding = (Binding<TrendsController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.TrendsController", SleepTrendsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(cacheManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public SleepTrendsController get() {
    // Calling get before attach fails, because the binding fields are only assigned there.
    SleepTrendsController result = new SleepTrendsController(contextBinding.get(), loaderManagerBinding.get(), cacheManagerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SleepTrendsController object) {
    supertypeBinding.injectMembers(object);
  }
}
