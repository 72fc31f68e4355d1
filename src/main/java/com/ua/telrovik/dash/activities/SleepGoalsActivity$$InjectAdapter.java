/*
 * Supplies SleepGoalsActivity instances and injects their members through Dagger's binding graph.
 * attach asks the linker for bindings of the three goal-setting controllers and for the members
 * binding of BaseAppCompatActivity, and getDependencies reports all four as members-injection
 * dependencies. The linker must call attach before get or injectMembers, because the binding
 * fields stay null until then. get builds a new activity and injects it; injectMembers assigns the
 * three controllers from their bindings and then lets the base class binding inject its own fields
 * into the same object.
 */
package com.ua.telrovik.dash.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.controllers.goalsetting.SleepBedTimeGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.SleepDurationGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.SleepWakeTimeGoalSettingController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SleepGoalsActivity$$InjectAdapter extends Binding<SleepGoalsActivity> implements Provider<SleepGoalsActivity>, MembersInjector<SleepGoalsActivity> {
  private Binding<SleepDurationGoalSettingController> durationController;
  private Binding<SleepBedTimeGoalSettingController> bedController;
  private Binding<SleepWakeTimeGoalSettingController> wakeController;
  private Binding<BaseAppCompatActivity> supertype;

  public SleepGoalsActivity$$InjectAdapter() {
    // The first key provides the activity itself and the "members/" key injects into an existing
    // instance; both name the same class.
    super("com.ua.telrovik.dash.activities.SleepGoalsActivity", "members/com.ua.telrovik.dash.activities.SleepGoalsActivity", false, SleepGoalsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    durationController = (Binding<SleepDurationGoalSettingController>) linker.requestBinding("com.ua.telrovik.dash.controllers.goalsetting.SleepDurationGoalSettingController", SleepGoalsActivity.class, getClass().getClassLoader());
    bedController = (Binding<SleepBedTimeGoalSettingController>) linker.requestBinding("com.ua.telrovik.dash.controllers.goalsetting.SleepBedTimeGoalSettingController", SleepGoalsActivity.class, getClass().getClassLoader());
    wakeController = (Binding<SleepWakeTimeGoalSettingController>) linker.requestBinding("com.ua.telrovik.dash.controllers.goalsetting.SleepWakeTimeGoalSettingController", SleepGoalsActivity.class, getClass().getClassLoader());
    // The supertype is requested by its "members/" key because only field injection into the
    // existing object is needed, not a new BaseAppCompatActivity.
    supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", SleepGoalsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is a members-injection dependency; none is listed under getBindings because
    // get only calls the constructor.
    injectMembersBindings.add(durationController);
    injectMembersBindings.add(bedController);
    injectMembersBindings.add(wakeController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SleepGoalsActivity get() {
    SleepGoalsActivity result = new SleepGoalsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SleepGoalsActivity object) {
    object.durationController = durationController.get();
    object.bedController = bedController.get();
    object.wakeController = wakeController.get();
    // Base-class fields are injected after this class's controllers, on the same object.
    supertype.injectMembers(object);
  }
}
