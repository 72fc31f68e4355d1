package com.ua.telrovik.data.usergoalcache;

import android.content.Context;

import com.ua.zenvenix.internal.usergoal.UserGoalManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger 1.X Adapter class for UserGoalCacheManager.
 */
public final class UserGoalCacheManager$$InjectAdapter extends Binding<UserGoalCacheManager> implements MembersInjector<UserGoalCacheManager>, Provider<UserGoalCacheManager> {
  /**
   * Resolved in attach; each binding's get() supplies one field of the manager.
   */
  private Binding<Context> context;
  private Binding<UserGoalManager> userGoalManager;

  public UserGoalCacheManager$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection form. True marks
    // the binding as a singleton, matching @Singleton on the class.
    super("com.ua.telrovik.data.usergoalcache.UserGoalCacheManager", "members/com.ua.telrovik.data.usergoalcache.UserGoalCacheManager", true, UserGoalCacheManager.class);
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
    // matches.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UserGoalCacheManager.class, getClass().getClassLoader());
    userGoalManager = (Binding<UserGoalManager>) linker.requestBinding("com.ua.zenvenix.internal.usergoal.UserGoalManager", UserGoalCacheManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies
   * 
   * @param getBindings set of bindings to collect dependencies to
   * @param injectMembersBindings set of bindings to collect injectable members
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because they are injected into fields, not constructor
    // parameters.
    injectMembersBindings.add(context);
    injectMembersBindings.add(userGoalManager);
  }

  /**
   * Creates an instance of {@code com.ua.telrovik.data.usergoalcache.UserGoalCacheManager}
   * with its dependencies injected.
   * 
   * @return A fully injected {@code com.ua.telrovik.data.usergoalcache.UserGoalCacheManager} instance
   */
  @Override
  public UserGoalCacheManager get() {
    // Built with the no-argument constructor; the injected fields stay null until injectMembers
    // runs.
    UserGoalCacheManager result = new UserGoalCacheManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance with the appropriate dependency.
   * 
   * @param object An object of type {@code com.ua.telrovik.data.usergoalcache.UserGoalCacheManager}
   */
  @Override
  public void injectMembers(UserGoalCacheManager object) {
    object.context = context.get();
    object.userGoalManager = userGoalManager.get();
  }
}
