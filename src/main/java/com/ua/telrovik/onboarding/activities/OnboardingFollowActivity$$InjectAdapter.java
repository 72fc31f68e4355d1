/*
 * Wires the follow-athletes onboarding screen into the Dagger object graph. attach asks the Linker
 * for bindings of the shared-preferences helper, the user manager, the athletes loader callbacks
 * and the members injector of BaseActivity. getDependencies reports all four as members-injection
 * dependencies, and get builds an instance with the no-arg constructor and hands it to
 * injectMembers. attach has to run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both provider and members injector, so Dagger can either create the activity or fill in
 * an activity the platform has already created.
 */
public final class OnboardingFollowActivity$$InjectAdapter extends Binding<com.ua.telrovik.onboarding.activities.OnboardingFollowActivity> implements Provider<com.ua.telrovik.onboarding.activities.OnboardingFollowActivity>, MembersInjector<com.ua.telrovik.onboarding.activities.OnboardingFollowActivity> {
  private Binding<SharedPreferencesUtils> sharedPrefsProvider;
  private Binding<UserManager> userManagerProvider;
  private Binding<GetOnboardingAthletesLoaderCallbacks> loaderCallbacksProvider;
  private Binding<BaseActivity> baseActivityMembers;

  public OnboardingFollowActivity$$InjectAdapter() {
    // The provide key is the class name and the members key carries the members/ prefix; false
    // marks the binding as not a singleton, so each get call builds a new activity.
    super("com.ua.telrovik.onboarding.activities.OnboardingFollowActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingFollowActivity", false, com.ua.telrovik.onboarding.activities.OnboardingFollowActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override 
  public void attach(Linker linker) {
    sharedPrefsProvider = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", com.ua.telrovik.onboarding.activities.OnboardingFollowActivity.class, getClass().getClassLoader());
    userManagerProvider = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", com.ua.telrovik.onboarding.activities.OnboardingFollowActivity.class, getClass().getClassLoader());
    loaderCallbacksProvider = (Binding<GetOnboardingAthletesLoaderCallbacks>)linker.requestBinding("com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks", com.ua.telrovik.onboarding.activities.OnboardingFollowActivity.class, getClass().getClassLoader());
    // The extra false, true arguments request the superclass members binding without requiring it
    // to declare injections, and mark it as a library binding.
    baseActivityMembers = (Binding<BaseActivity>)linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", com.ua.telrovik.onboarding.activities.OnboardingFollowActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set and none into getBindings, since the constructor
    // takes no arguments and every dependency is a field.
    injectMembersBindings.add(sharedPrefsProvider);
    injectMembersBindings.add(userManagerProvider);
    injectMembersBindings.add(loaderCallbacksProvider);
    injectMembersBindings.add(baseActivityMembers);
  }

  @Override 
  public com.ua.telrovik.onboarding.activities.OnboardingFollowActivity get() {
    com.ua.telrovik.onboarding.activities.OnboardingFollowActivity result = new com.ua.telrovik.onboarding.activities.OnboardingFollowActivity();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(com.ua.telrovik.onboarding.activities.OnboardingFollowActivity object) {
    object.mSharedPreference = sharedPrefsProvider.get();
    object.mUserManager = userManagerProvider.get();
    object.mOnboardingAthleteLoaderCallbacks = loaderCallbacksProvider.get();
    // The superclass injector runs last, after the three fields of this class are set.
    baseActivityMembers.injectMembers(object);
  }

}
