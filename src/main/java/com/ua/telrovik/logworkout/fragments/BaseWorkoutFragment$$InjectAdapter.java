/*
 * Dagger binding that provides and injects BaseWorkoutFragment. attach looks up the two bindings
 * it needs by key, and get builds a fragment with its no-argument constructor and passes it to
 * injectMembers. injectMembers sets the preferences field and then hands the object to the parent
 * class's members binding.
 */
package com.ua.telrovik.logworkout.fragments;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the fields of {@link BaseWorkoutFragment}.
 */
public final class BaseWorkoutFragment$$InjectAdapter extends Binding<BaseWorkoutFragment>
    implements Provider<BaseWorkoutFragment>, MembersInjector<BaseWorkoutFragment> {

  public BaseWorkoutFragment$$InjectAdapter() {
    // The plain key lets the fragment be provided and the "members/" key lets an existing instance
    // be injected; false means no single shared instance is kept.
    super("com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment", "members/com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment", false, BaseWorkoutFragment.class);
  }

  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
  private Binding<AbstractLogWorkoutFragment> superAdapter;

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseWorkoutFragment.class, getClass().getClassLoader());
    // attach must run before get or injectMembers, because both read the two fields it sets here.
    superAdapter = (Binding<AbstractLogWorkoutFragment>) linker.requestBinding("members/com.ua.telrovik.logworkout.fragments.AbstractLogWorkoutFragment", BaseWorkoutFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectAdapters, Set<Binding<?>> injectMembersAdapters) {
    injectMembersAdapters.add(sharedPreferencesUtilsAdapter);
    injectMembersAdapters.add(superAdapter);
  }

  @Override
  public BaseWorkoutFragment get() {
    BaseWorkoutFragment result = new BaseWorkoutFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseWorkoutFragment object) {
    object.mSharedPreferences = sharedPreferencesUtilsAdapter.get();
    // The parent's fields are injected after this class's own field, on the same object.
    superAdapter.injectMembers(object);
  }

}
