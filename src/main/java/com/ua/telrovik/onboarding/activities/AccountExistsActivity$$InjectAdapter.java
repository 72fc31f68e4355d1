package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.analytic.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ua.telrovik.onboarding.activities.AccountExistsActivity}
 */
public final class AccountExistsActivity$$InjectAdapter extends Binding<AccountExistsActivity> implements Provider<AccountExistsActivity>, MembersInjector<AccountExistsActivity> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<BaseOnboardingActivity> supertype;

  public AccountExistsActivity$$InjectAdapter() {
    // Unlike the member-only adapters, this one also has a provide key, so the graph can construct
    // the activity through get().
    super("com.ua.telrovik.onboarding.activities.AccountExistsActivity", "members/com.ua.telrovik.onboarding.activities.AccountExistsActivity", false, AccountExistsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", AccountExistsActivity.class, getClass().getClassLoader());
    // Requested as a members binding so that superclass fields are injected along with this
    // class's field.
    supertype = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", AccountExistsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManager);
    // Both bindings must be listed, or the superclass injection would be missing from the
    // dependency graph.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@code com.ua.telrovik.onboarding.activities.AccountExistsActivity}.
   */
  @Override
  public AccountExistsActivity get() {
    AccountExistsActivity result = new AccountExistsActivity();
    // The returned instance is fully injected, but Android does not create activities this way.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(AccountExistsActivity object) {
    object.analyticsManager = analyticsManager.get();
    // The own field is set before the superclass fields.
    supertype.injectMembers(object);
  }

}
