/*
 * Supplies TrackWorkoutProgressActivity to the Dagger object graph. attach resolves one binding
 * for each injected field, plus a members-only binding for BaseActivity. getDependencies reports
 * these bindings to the linker. injectMembers then copies each binding's value into the activity's
 * fields and hands the object to the superclass binding. attach must run before get or
 * injectMembers, because every binding field stays null until then.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrackWorkoutProgressActivity$$InjectAdapter extends Binding<TrackWorkoutProgressActivity>
    implements MembersInjector<TrackWorkoutProgressActivity>, Provider<TrackWorkoutProgressActivity> {
  private Binding<RecorderManager> mRecorderManager;
  private Binding<UserManager> mUserManager;
  private Binding<SharedPreferencesUtils> mSharedPreferences;
  private Binding<Ua> mUASDK;
  private Binding<BaseActivity> supertype;

  public TrackWorkoutProgressActivity$$InjectAdapter() {
    // The first key provides instances and the second, prefixed members/, only injects fields. The
    // false argument marks the binding as not a singleton, so each get builds a new activity.
    super("com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity", "members/com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity", false, TrackWorkoutProgressActivity.class);
  }

  @Override public void attach(Linker linker) {
    mRecorderManager = (Binding<RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", TrackWorkoutProgressActivity.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", TrackWorkoutProgressActivity.class, getClass().getClassLoader());
    mSharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", TrackWorkoutProgressActivity.class, getClass().getClassLoader());
    mUASDK = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", TrackWorkoutProgressActivity.class, getClass().getClassLoader());
    // Requests BaseActivity's members-only key, so inherited @Inject fields are filled by that
    // class's own binding rather than here.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", TrackWorkoutProgressActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into the members-injection set, because this adapter only assigns fields
   * and the constructor it calls takes no injected arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mRecorderManager);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mSharedPreferences);
    injectMembersBindings.add(mUASDK);
    injectMembersBindings.add(supertype);
  }

  @Override public TrackWorkoutProgressActivity get() {
    TrackWorkoutProgressActivity result = new TrackWorkoutProgressActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields directly, which works only while the activity keeps them non-private within
   * this same package.
   */
  @Override public void injectMembers(TrackWorkoutProgressActivity object) {
    object.mRecorderManager = mRecorderManager.get();
    object.mUserManager = mUserManager.get();
    object.mSharedPreferences = mSharedPreferences.get();
    object.mUASDK = mUASDK.get();
    supertype.injectMembers(object);
  }
}
