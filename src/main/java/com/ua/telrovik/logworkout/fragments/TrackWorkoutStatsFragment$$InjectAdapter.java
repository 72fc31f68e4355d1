/*
 * Wires TrackWorkoutStatsFragment into the Dagger object graph. attach resolves the
 * SharedPreferencesUtils binding and the BaseFragment members binding, and only then can get or
 * injectMembers fill a fragment. get builds a new fragment with the no-argument constructor and
 * injects it, while injectMembers fills one created elsewhere. Both routes end in injectFields,
 * which sets this class's own field and then hands the object to the BaseFragment binding so the
 * inherited fields are filled too.
 */
package com.ua.telrovik.logworkout.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrackWorkoutStatsFragment$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
  private Binding<BaseFragment> baseFragmentAdapter;

  @Override public Object get() {
    return newInstance();
  }

  @Override public void injectMembers(Object string) {
    injectFields((TrackWorkoutStatsFragment) string);
  }

  public TrackWorkoutStatsFragment$$InjectAdapter() {
    // The class name is given as the provide key, so the graph can create the fragment itself
    // through get; the members key serves field injection, and false marks the binding as not a
    // singleton.
    super("com.ua.telrovik.logworkout.fragments.TrackWorkoutStatsFragment", "members/com.ua.telrovik.logworkout.fragments.TrackWorkoutStatsFragment", false, TrackWorkoutStatsFragment.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", TrackWorkoutStatsFragment.class, getClass().getClassLoader());
    // attach must run before get or injectMembers, because both adapter fields stay null until it
    // does.
    baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", TrackWorkoutStatsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(sharedPreferencesUtilsAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  public TrackWorkoutStatsFragment newInstance() {
    TrackWorkoutStatsFragment result = new TrackWorkoutStatsFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(TrackWorkoutStatsFragment object) {
    // The fragment's own field is set before the BaseFragment members are injected.
    object.sharedPreferencesUtils = sharedPreferencesUtilsAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }
}
