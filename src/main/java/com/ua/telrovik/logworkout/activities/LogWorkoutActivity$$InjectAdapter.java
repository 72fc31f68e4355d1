package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<LogWorkoutActivity> implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 *  Injecting the members of LogWorkoutActivity
 */
public final class LogWorkoutActivity$$InjectAdapter extends Binding<LogWorkoutActivity>
    implements MembersInjector<LogWorkoutActivity>, Provider<LogWorkoutActivity> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<ILogWorkoutParser> workoutParserAdapter;
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public LogWorkoutActivity$$InjectAdapter() {
    // Keys for providing the activity and for injecting its members. false marks it as not a
    // singleton, so get() builds a new instance on each call.
    super("com.ua.telrovik.logworkout.activities.LogWorkoutActivity", "members/com.ua.telrovik.logworkout.activities.LogWorkoutActivity", false, LogWorkoutActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", LogWorkoutActivity.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", LogWorkoutActivity.class, getClass().getClassLoader());
    workoutParserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", LogWorkoutActivity.class, getClass().getClassLoader());
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LogWorkoutActivity.class, getClass().getClassLoader());
    // Requested as a members binding so BaseActivity's own @Inject fields get filled. The trailing
    // flags let linking succeed even if BaseActivity declares none.
    baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", LogWorkoutActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve this binding's dependencies. All of them
   * are needed to inject the members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings and nothing into getBindings, since the activity
    // has no @Inject constructor.
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(workoutParserAdapter);
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  /**
   * Returns a new LogWorkoutActivity whose members have been injected.
   */
  @Override
  public LogWorkoutActivity get() {
    LogWorkoutActivity result = new LogWorkoutActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members annotated with Inject on the given instance.
   * The super type's members are injected by that super type's binding.
   */
  @Override
  public void injectMembers(LogWorkoutActivity object) {
    // Assigns this class's four @Inject fields, then leaves the inherited ones to BaseActivity's
    // binding.
    object.mUaSdk = uaSdkAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.mWorkoutParser = workoutParserAdapter.get();
    object.mSharedPreferences = sharedPreferencesAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }
}
