/*
 * Fills the five injected fields of BaseGoalSettingController through Dagger's binding graph.
 * attach resolves one binding per field by its key. getDependencies reports all five as
 * members-injection dependencies so the linker can check them. injectMembers then copies each
 * binding's instance into the controller. attach must run before injectMembers, because the
 * binding fields start out null.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseGoalSettingController$$InjectAdapter extends Binding<BaseGoalSettingController> implements MembersInjector<BaseGoalSettingController> {
  private Binding<Context> contextBinding;
  private Binding<UserGoalManager> userGoalManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<EventBus> busBinding;
  private Binding<PetraManager> petraManagerBinding;

  public BaseGoalSettingController$$InjectAdapter() {
    // The null provide key and the members/ key mean this adapter only injects an existing
    // instance and never constructs one, and the false flag marks it as not a singleton.
    super(null, "members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", false, BaseGoalSettingController.class);
  }

  @Override
  public void attach(Linker linker) {
    // The Context key includes the ForApplication qualifier, so it matches only the qualified
    // application Context binding, not a plain Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", BaseGoalSettingController.class, getClass().getClassLoader());
    userGoalManagerBinding = (Binding<UserGoalManager>) linker.requestBinding("com.ua.zenvenix.internal.usergoal.UserGoalManager", BaseGoalSettingController.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", BaseGoalSettingController.class, getClass().getClassLoader());
    busBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseGoalSettingController.class, getClass().getClassLoader());
    petraManagerBinding = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", BaseGoalSettingController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into the get set, because this
    // adapter never provides a controller itself.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(userGoalManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(petraManagerBinding);
  }

  @Override
  public void injectMembers(BaseGoalSettingController object) {
    // Fields are assigned directly, so they must stay non-private and in this package for this
    // code to compile.
    object.context = contextBinding.get();
    object.userGoalManager = userGoalManagerBinding.get();
    object.userManager = userManagerBinding.get();
    object.bus = busBinding.get();
    object.petraManager = petraManagerBinding.get();
  }
}
