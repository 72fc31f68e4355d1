/*
 * Injects the fields of an existing HeightWeightDialogFragment; it implements MembersInjector but
 * not Provider, so the graph cannot create the dialog itself. attach must run before injection to
 * resolve the UserManager, SharedPreferencesUtils and BaseDialogFragment members bindings, which
 * getDependencies reports as members-injection dependencies. injectMembers sets mUserManager and
 * mSharedPreferencesUtil, then hands the object to the base class binding for its inherited
 * fields.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HeightWeightDialogFragment$$InjectAdapter extends Binding<HeightWeightDialogFragment> implements MembersInjector<HeightWeightDialogFragment> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<BaseDialogFragment> baseDialogAdapter;

  public HeightWeightDialogFragment$$InjectAdapter() {
    // The null provide key means no binding returns a new instance; only the members/ key is
    // registered.
    super(null, "members/com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment", false, HeightWeightDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", HeightWeightDialogFragment.class, getClass().getClassLoader());
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", HeightWeightDialogFragment.class, getClass().getClassLoader());
    baseDialogAdapter = (Binding<BaseDialogFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseDialogFragment", HeightWeightDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(baseDialogAdapter);
  }

  @Override
  public void injectMembers(HeightWeightDialogFragment object) {
    object.mUserManager = userManagerAdapter.get();
    object.mSharedPreferencesUtil = sharedPreferencesAdapter.get();
    baseDialogAdapter.injectMembers(object);
  }
}
