package com.ua.telrovik.onboarding.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link OnboardingPreferences} that is both a {@link Provider}
 * and a {@link MembersInjector}.
 */
public final class OnboardingPreferences$$InjectAdapter extends Binding<OnboardingPreferences> implements Provider<OnboardingPreferences>, MembersInjector<OnboardingPreferences> {
  private Binding<Context> contextBinding;

  public OnboardingPreferences$$InjectAdapter() {
    // Both provides and injects OnboardingPreferences. The true flag makes it a singleton,
    // matching @Singleton on the class.
    super("com.ua.telrovik.onboarding.util.OnboardingPreferences", "members/com.ua.telrovik.onboarding.util.OnboardingPreferences", true, OnboardingPreferences.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier. Only the application Context binding matches
    // it, not an unqualified Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", OnboardingPreferences.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is a field dependency, not a constructor parameter, so it goes in the members set
    // and getBindings stays empty.
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Returns an injected instance of the following class, fulfilling its
   * dependencies.
   */
  @Override
  public OnboardingPreferences get() {
    // The no-argument constructor leaves context null until injectMembers runs on the next line.
    OnboardingPreferences result = new OnboardingPreferences();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given object that are dependencies of
   * the member's owning type.
   */
  @Override
  public void injectMembers(OnboardingPreferences object) {
    object.context = contextBinding.get();
  }

}
