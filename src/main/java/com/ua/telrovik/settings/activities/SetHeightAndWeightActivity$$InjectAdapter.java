package com.ua.telrovik.settings.activities;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.onboarding.activities.BaseOnboardingActivity;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of
 * {@link com.ua.telrovik.settings.activities.SetHeightAndWeightActivity} with its
 * {@code @Inject} members injected.
 */
public final class SetHeightAndWeightActivity$$InjectAdapter extends Binding<SetHeightAndWeightActivity> implements Provider<SetHeightAndWeightActivity>, MembersInjector<SetHeightAndWeightActivity> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<PromotionalManager> promotionalManagerAdapter;
  private Binding<AnalyticsManager> analyticsManagerAdapter;
  private Binding<BaseOnboardingActivity> baseActivityAdapter;

  public SetHeightAndWeightActivity$$InjectAdapter() {
    super("com.ua.telrovik.settings.activities.SetHeightAndWeightActivity", "members/com.ua.telrovik.settings.activities.SetHeightAndWeightActivity", false, SetHeightAndWeightActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SetHeightAndWeightActivity.class, getClass().getClassLoader());
    promotionalManagerAdapter = (Binding<PromotionalManager>) linker.requestBinding("com.ua.zenvenix.internal.promotional.PromotionalManager", SetHeightAndWeightActivity.class, getClass().getClassLoader());
    analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", SetHeightAndWeightActivity.class, getClass().getClassLoader());
    baseActivityAdapter = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", SetHeightAndWeightActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of all Android components that are bundled
   * together.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(promotionalManagerAdapter);
    injectMembersBindings.add(analyticsManagerAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public SetHeightAndWeightActivity get() {
    SetHeightAndWeightActivity result = new SetHeightAndWeightActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SetHeightAndWeightActivity object) {
    object.userManager = userManagerAdapter.get();
    object.promotionalManager = promotionalManagerAdapter.get();
    object.analyticsManager = analyticsManagerAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }

}
