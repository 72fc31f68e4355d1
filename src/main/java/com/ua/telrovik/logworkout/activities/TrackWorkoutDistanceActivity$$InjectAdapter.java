/*
 * Dagger 1 binding for TrackWorkoutDistanceActivity. attach looks up SharedPreferencesUtils and
 * the BaseAppCompatActivity members binding. getDependencies reports both for members injection,
 * and injectMembers sets mSharedPreferences before delegating the inherited fields. attach has to
 * run before get or injectMembers, since the adapters are unset until then.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrackWorkoutDistanceActivity$$InjectAdapter extends Binding<TrackWorkoutDistanceActivity> implements MembersInjector<TrackWorkoutDistanceActivity>, Provider<TrackWorkoutDistanceActivity> {
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<BaseAppCompatActivity> baseActivityAdapter;

  public TrackWorkoutDistanceActivity$$InjectAdapter() {
    // The last two arguments make the binding non-singleton and name the activity class as the one
    // requiring it.
    super("com.ua.telrovik.logworkout.activities.TrackWorkoutDistanceActivity", "members/com.ua.telrovik.logworkout.activities.TrackWorkoutDistanceActivity", false, TrackWorkoutDistanceActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", TrackWorkoutDistanceActivity.class, getClass().getClassLoader());
    // The members/ key pulls in field injection of BaseAppCompatActivity. false, true say that
    // injections are not required and that this is a library binding.
    baseActivityAdapter = (Binding<BaseAppCompatActivity>)linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", TrackWorkoutDistanceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because get constructs the activity with no arguments.
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public TrackWorkoutDistanceActivity get() {
    TrackWorkoutDistanceActivity result = new TrackWorkoutDistanceActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TrackWorkoutDistanceActivity object) {
    // The activity's own field is set before the base class members are injected.
    object.mSharedPreferences = sharedPreferencesAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }

}
