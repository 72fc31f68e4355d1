/*
 * Lets Dagger both construct and inject FitnessGoalSettingController. get runs the no-argument
 * constructor and then injectMembers, which delegates to the base controller's members binding to
 * fill the inherited fields. attach must run first to resolve that binding.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FitnessGoalSettingController$$InjectAdapter extends Binding<FitnessGoalSettingController> implements Provider<FitnessGoalSettingController>, MembersInjector<FitnessGoalSettingController> {
  private Binding<BaseGoalSettingController> baseAdapter;

  public FitnessGoalSettingController$$InjectAdapter() {
    super("com.ua.telrovik.dash.controllers.goalsetting.FitnessGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.FitnessGoalSettingController", false, FitnessGoalSettingController.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the base class's members key, because only the abstract base's fields need
    // injecting.
    baseAdapter = (Binding<BaseGoalSettingController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", FitnessGoalSettingController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public FitnessGoalSettingController get() {
    // The constructor sets valueType to TIME, and injection leaves it untouched, so a provided
    // instance starts in duration mode.
    FitnessGoalSettingController result = new FitnessGoalSettingController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FitnessGoalSettingController object) {
    baseAdapter.injectMembers(object);
  }
}
