/*
 * Dagger binding that fills the injected fields of SleepScoreModule. attach asks the linker for
 * bindings of SharedPreferencesUtils, UserManager and the members binding of BaseDashboardModule.
 * getDependencies reports those three bindings, and injectMembers reads the two field values from
 * their bindings before handing the same object to the base class binding. attach must have run
 * before injectMembers, since the binding fields start out null.
 */
package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class SleepScoreModule$$InjectAdapter extends Binding<SleepScoreModule> implements MembersInjector<SleepScoreModule> {
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseDashboardModule> baseModuleAdapter;

  public SleepScoreModule$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dash.modules.dashboard.SleepScoreModule", false, SleepScoreModule.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SleepScoreModule.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SleepScoreModule.class, getClass().getClassLoader());

    // Requested under the members/ key, so this binding fills the base class's own fields on the
    // given object rather than building a new instance.
    baseModuleAdapter = (Binding<BaseDashboardModule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule", SleepScoreModule.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three bindings go into the second set; the first set is not touched.
   */
  @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectMembersBindings2) {
    injectMembersBindings2.add(sharedPreferencesAdapter);
    injectMembersBindings2.add(userManagerAdapter);

    injectMembersBindings2.add(baseModuleAdapter);
  }

  @Override public void injectMembers(SleepScoreModule object) {
    object.sharedPreferences = sharedPreferencesAdapter.get();
    object.userManager = userManagerAdapter.get();

    baseModuleAdapter.injectMembers(object);
  }
}
