/*
 * Builds StepsTrendsController instances for Dagger 1 and fills in the fields that its parent
 * classes inject. attach must run first: it resolves four constructor dependencies (the Context
 * qualified with ForApplication, plus the LoaderManager, ActigraphyCacheManager and
 * SharedPreferencesUtils) and one members-only binding for TrendsController. getDependencies
 * reports these bindings to the graph. get then calls the constructor and injects the inherited
 * members.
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
public final class StepsTrendsController$$InjectAdapter extends Binding<StepsTrendsController> implements MembersInjector<StepsTrendsController>, Provider<StepsTrendsController> {
  private Binding<Context> contextBinding;
  private Binding<LoaderManager> loaderManagerBinding;
  private Binding<ActigraphyCacheManager> actigraphyCacheManagerBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<TrendsController> supertypeBinding;

  public StepsTrendsController$$InjectAdapter() {
    // The adapter is registered under both the provide key and the "members/" key. Because the
    // singleton flag is false, each get() builds a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.StepsTrendsController", false, StepsTrendsController.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", StepsTrendsController.class, getClass().getClassLoader());
    loaderManagerBinding = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", StepsTrendsController.class, getClass().getClassLoader());
    actigraphyCacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", StepsTrendsController.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", StepsTrendsController.class, getClass().getClassLoader());
    // This uses the "members/" key for TrendsController, so it supplies field injection for the
    // parent type only, not construction.
    supertypeBinding = (Binding<TrendsController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.TrendsController", StepsTrendsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments go into getBindings. The parent-type binding goes into
    // injectMembersBindings, because it is used for member injection rather than to obtain a
    // value.
    getBindings.add(contextBinding);
    getBindings.add(loaderManagerBinding);
    getBindings.add(actigraphyCacheManagerBinding);
    getBindings.add(preferencesBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public StepsTrendsController get() {
    // The controller is constructed first and its inherited fields are injected afterwards. Any
    // code in the constructor therefore cannot rely on those injected fields.
    StepsTrendsController result = new StepsTrendsController(contextBinding.get(), loaderManagerBinding.get(), actigraphyCacheManagerBinding.get(), preferencesBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StepsTrendsController object) {
    // Only the parent type's injectable members are filled in. This class injects its own
    // dependencies through the constructor.
    supertypeBinding.injectMembers(object);
  }

}
