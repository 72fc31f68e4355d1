package com.ua.telrovik.data.restdaycache;

import android.content.Context;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.zenvenix.restday.RestDayManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger 1.X Adapter class for RestDayCacheManager.
 */
public final class RestDayCacheManager$$InjectAdapter extends Binding<RestDayCacheManager> implements MembersInjector<RestDayCacheManager>, Provider<RestDayCacheManager> {
  /**
   * Resolved in attach; each binding's get() supplies one field of the manager.
   */
  private Binding<Context> context;
  private Binding<RestDayManager> restDayManager;
  private Binding<ActigraphyCacheManager> actigraphyCacheManager;

  public RestDayCacheManager$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection form. True marks
    // the binding as a singleton, matching @Singleton on the class.
    super("com.ua.telrovik.data.restdaycache.RestDayCacheManager", "members/com.ua.telrovik.data.restdaycache.RestDayCacheManager", true, RestDayCacheManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   * 
   * @param linker the linker for this platform
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only the application Context binding
    // matches, not any other Context.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", RestDayCacheManager.class, getClass().getClassLoader());
    restDayManager = (Binding<RestDayManager>) linker.requestBinding("com.ua.zenvenix.restday.RestDayManager", RestDayCacheManager.class, getClass().getClassLoader());
    actigraphyCacheManager = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", RestDayCacheManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies
   * 
   * @param getBindings set of bindings to collect dependencies to
   * @param injectMembersBindings set of bindings to collect injectable members
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because they are injected into fields, not constructor
    // parameters.
    injectMembersBindings.add(context);
    injectMembersBindings.add(restDayManager);
    injectMembersBindings.add(actigraphyCacheManager);
  }

  /**
   * Creates an instance of {@code com.ua.telrovik.data.restdaycache.RestDayCacheManager}
   * with its dependencies injected.
   * 
   * @return A fully injected {@code com.ua.telrovik.data.restdaycache.RestDayCacheManager} instance
   */
  @Override
  public RestDayCacheManager get() {
    // Built with the no-argument constructor; the injected fields stay null until injectMembers
    // runs.
    RestDayCacheManager result = new RestDayCacheManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance with the appropriate dependency.
   * 
   * @param object An object of type {@code com.ua.telrovik.data.restdaycache.RestDayCacheManager}
   */
  @Override
  public void injectMembers(RestDayCacheManager object) {
    object.context = context.get();
    object.restDayManager = restDayManager.get();
    object.actigraphyCacheManager = actigraphyCacheManager.get();
  }
}
