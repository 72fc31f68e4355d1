/*
 * Supplies WorkoutsTrendsController instances to a Dagger object graph. attach must run before get
 * or injectMembers, because it resolves the bindings that both use: the application-qualified
 * Context, the LoaderManager, the ActigraphyCacheManager, and a members binding for the
 * TrendsController superclass. get passes the three provided values to the constructor and then
 * runs injectMembers, which hands field injection to that superclass binding.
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

/**
 * A binding for {@link com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController}.
 */
public final class WorkoutsTrendsController$$InjectAdapter extends Binding<WorkoutsTrendsController>
    implements MembersInjector<WorkoutsTrendsController>, Provider<WorkoutsTrendsController> {
  private Binding<Context> contextProvider;

  private Binding<LoaderManager> loaderManagerProvider;
  private Binding<ActigraphyCacheManager> cacheManagerProvider;
  private Binding<TrendsController> superInjector;

  public WorkoutsTrendsController$$InjectAdapter(){
    // Registers the provide key and the members key for the class; the false argument marks the
    // binding as not singleton-scoped, so each get builds a new controller.
    super("com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController", "members/com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController", false, WorkoutsTrendsController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker){
    contextProvider = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", WorkoutsTrendsController.class, getClass().getClassLoader());
    loaderManagerProvider = (Binding<LoaderManager>) linker.requestBinding("android.support.v4.app.LoaderManager", WorkoutsTrendsController.class, getClass().getClassLoader());
    cacheManagerProvider = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", WorkoutsTrendsController.class, getClass().getClassLoader());
    // The trailing false, true arguments do not require the superclass to have injectable members,
    // and they mark the request as a library binding.
    superInjector = (Binding<TrendsController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.datepaging.TrendsController", WorkoutsTrendsController.class,  getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor dependencies go into the get set, and the superclass binding goes into the members
   * set, so the linker can check both.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings){
    getBindings.add(contextProvider);
    getBindings.add(loaderManagerProvider);
    getBindings.add(cacheManagerProvider);
    injectMembersBindings.add(superInjector);
  }

  @Override
  public WorkoutsTrendsController get(){
    WorkoutsTrendsController result = new WorkoutsTrendsController(contextProvider.get(), loaderManagerProvider.get(), cacheManagerProvider.get());
    injectMembers(result);
    return result;
  }

  /**
   * All field injection comes from the TrendsController binding; this class declares no injected
   * fields of its own.
   */
  @Override
  public void injectMembers(WorkoutsTrendsController object){
    superInjector.injectMembers(object);
  }
}
