/*
 * Builds and fills ChallengeWeightPickerActivity for Dagger's runtime graph. attach looks up the
 * two bindings, getDependencies reports them to the graph, and injectMembers uses them. attach
 * must therefore run before get or injectMembers.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengeWeightPickerActivity$$InjectAdapter extends Binding<ChallengeWeightPickerActivity> implements Provider<ChallengeWeightPickerActivity>, MembersInjector<ChallengeWeightPickerActivity> {
  private Binding<SharedPreferencesUtils> sharedPrefUtilBinding;
  private Binding<BaseAppCompatActivity> baseActivityBinding;

  public ChallengeWeightPickerActivity$$InjectAdapter() {
    // Registers both a provide key and a "members/" key for the activity. The false marks it as
    // not a singleton, so each get call builds a new instance.
    super("com.ua.telrovik.challenges.activites.ChallengeWeightPickerActivity", "members/com.ua.telrovik.challenges.activites.ChallengeWeightPickerActivity", false, ChallengeWeightPickerActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPrefUtilBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ChallengeWeightPickerActivity.class, getClass().getClassLoader());
    // The supertype is requested under its members key, so only its injectable fields are
    // resolved, not a way to construct it.
    baseActivityBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", ChallengeWeightPickerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectableBindings) {
    // Both bindings are used only to fill fields, never for a constructor, so both go in the
    // injectable set.
    injectableBindings.add(sharedPrefUtilBinding);
    injectableBindings.add(baseActivityBinding);
  }

  @Override
  public ChallengeWeightPickerActivity get() {
    ChallengeWeightPickerActivity result = new ChallengeWeightPickerActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeWeightPickerActivity object) {
    object.mSharedPrefUtil = sharedPrefUtilBinding.get();
    // This class's field is set first, then BaseAppCompatActivity's members.
    baseActivityBinding.injectMembers(object);
  }

}
