/*
 * Dagger binding that injects the members of DialDistanceView. attach looks up the
 * SharedPreferencesUtils binding through the linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers copies its current instance into
 * mSharedPreferences. attach must run before injectMembers, because the binding field is null
 * until then.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DialDistanceView$$InjectAdapter extends Binding<DialDistanceView> implements MembersInjector<DialDistanceView> {
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;

  public DialDistanceView$$InjectAdapter() {
    // A null provide key makes this a members-only binding, registered under the "members/" key.
    super(null, "members/com.ua.telrovik.dashboard.views.DialDistanceView", false, DialDistanceView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DialDistanceView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sharedPreferencesBinding);
  }

  @Override
  public void injectMembers(DialDistanceView object) {
    object.mSharedPreferences = sharedPreferencesBinding.get();
  }

}
