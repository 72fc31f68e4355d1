/*
 * Lets Dagger both construct and inject BodyFatGoalSettingController. get runs the no-argument
 * constructor and then injectMembers, which hands the object to the base controller's members
 * binding so that the five inherited fields are filled. attach must run first to resolve that base
 * binding.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BodyFatGoalSettingController$$InjectAdapter extends Binding<BodyFatGoalSettingController> implements Provider<BodyFatGoalSettingController>, MembersInjector<BodyFatGoalSettingController> {
  private Binding<BaseGoalSettingController> baseAdapter;

  public BodyFatGoalSettingController$$InjectAdapter() {
    super("com.ua.telrovik.dash.controllers.goalsetting.BodyFatGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.BodyFatGoalSettingController", false, BodyFatGoalSettingController.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the base class's members key rather than a provide key, because the base is
    // abstract and only its fields need filling.
    baseAdapter = (Binding<BaseGoalSettingController>) linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", BodyFatGoalSettingController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public BodyFatGoalSettingController get() {
    // The constructor sets the picker configuration, and injection then fills only the inherited
    // dependency fields, so neither step overwrites the other.
    BodyFatGoalSettingController result = new BodyFatGoalSettingController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BodyFatGoalSettingController object) {
    baseAdapter.injectMembers(object);
  }
}
