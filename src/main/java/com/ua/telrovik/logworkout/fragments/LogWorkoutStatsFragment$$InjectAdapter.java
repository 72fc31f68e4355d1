package com.ua.telrovik.logworkout.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>dagger.MembersInjector</code> implementation that injects the
 * dependencies of LogWorkoutStatsFragment.
 */
public final class LogWorkoutStatsFragment$$InjectAdapter extends Binding<LogWorkoutStatsFragment> implements MembersInjector<LogWorkoutStatsFragment>, Provider<LogWorkoutStatsFragment> {
  /**
   * Binding that both provides and member-injects LogWorkoutStatsFragment. The false flag means it
   * is not a singleton, so each get() builds a new fragment.
   */
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsBinding;
  private Binding<Ua> uaSdkBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  /**
   * Creates a new <code>dagger.Binding</code> for LogWorkoutStatsFragment
   * injections.
   */
  public LogWorkoutStatsFragment$$InjectAdapter() {
    super("com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment", "members/com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment", false, LogWorkoutStatsFragment.class);
  }

  /**
   * Links to the necessary bindings for LogWorkoutStatsFragment injection.
   * <p/>
   * param linker the Dagger <code>dagger.Linker</code> for creating bindings.
   */
  @Override
  public void attach(Linker linker) {
    sharedPreferencesUtilsBinding = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LogWorkoutStatsFragment.class, getClass().getClassLoader());
    uaSdkBinding = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", LogWorkoutStatsFragment.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", LogWorkoutStatsFragment.class, getClass().getClassLoader());
    // Requests the members binding of the superclass. The false argument allows BaseFragment to
    // have no injectable members.
    baseFragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", LogWorkoutStatsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the dependencies for LogWorkoutStatsFragment injections.
   * <p/>
   * param injectMembersBindings the <code>Set</code> of required injectMembers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are field injections. The no-arg constructor needs none.
    injectMembersBindings.add(sharedPreferencesUtilsBinding);
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns a new, injected LogWorkoutStatsFragment.
   */
  @Override
  public LogWorkoutStatsFragment get() {
    // Constructs with the no-arg constructor and then injects members.
    LogWorkoutStatsFragment result = new LogWorkoutStatsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the LogWorkoutStatsFragment dependencies.
   * <p/>
   * param object the instance to inject dependencies in to.
   */
  @Override
  public void injectMembers(LogWorkoutStatsFragment object) {
    object.sharedPreferencesUtils = sharedPreferencesUtilsBinding.get();
    object.uaSdk = uaSdkBinding.get();
    object.userManager = userManagerBinding.get();
    // Fills this class's fields first and then hands off to BaseFragment's injection.
    baseFragmentBinding.injectMembers(object);
  }

}
