/*
 * Dagger binding that builds ForgotPasswordActivity and fills its injected field. attach must run
 * first to resolve the RecordAuthenticationManager binding and the base class's members binding.
 * After that, get() constructs the activity, and injectMembers sets the subclass field before
 * handing off to the supertype binding.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.login.sso.RecordAuthenticationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ua.telrovik.onboarding.activities.ForgotPasswordActivity}
 */
public final class ForgotPasswordActivity$$InjectAdapter extends Binding<ForgotPasswordActivity> implements Provider<ForgotPasswordActivity>, MembersInjector<ForgotPasswordActivity> {
  private Binding<RecordAuthenticationManager> recordAuthenticationManager;
  private Binding<BaseOnboardingActivity> supertype;

  public ForgotPasswordActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new activity.
    super("com.ua.telrovik.onboarding.activities.ForgotPasswordActivity", "members/com.ua.telrovik.onboarding.activities.ForgotPasswordActivity", false, ForgotPasswordActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    recordAuthenticationManager = (Binding<RecordAuthenticationManager>) linker.requestBinding("com.ua.telrovik.login.sso.RecordAuthenticationManager", ForgotPasswordActivity.class, getClass().getClassLoader());
    // A members-only key is requested because the base type is abstract and is never constructed
    // by this binding, only injected.
    supertype = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", ForgotPasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are field dependencies. Nothing goes into getBindings because the activity is
    // built with its no-argument constructor.
    injectMembersBindings.add(recordAuthenticationManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@code com.ua.telrovik.onboarding.activities.ForgotPasswordActivity}.
   */
  @Override
  public ForgotPasswordActivity get() {
    ForgotPasswordActivity result = new ForgotPasswordActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(ForgotPasswordActivity object) {
    object.recordAuthenticationManager = recordAuthenticationManager.get();
    supertype.injectMembers(object);
  }

}
