/*
 * Dagger 1 binding that constructs ConnectionFragment and injects its recorder manager, user
 * manager and shared-preferences helper. attach resolves those three provider bindings plus the
 * BaseFragment members binding. get builds the fragment with its no-arg constructor, then
 * injectMembers assigns the three fields before delegating the superclass's injected members.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link ConnectionFragment}.
 */
public final class ConnectionFragment$$InjectAdapter extends Binding<ConnectionFragment>
    implements MembersInjector<ConnectionFragment>, Provider<ConnectionFragment> {
  private Binding<RecorderManager> recorderManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public ConnectionFragment$$InjectAdapter() {
    // Non-singleton, so each get() produces a new fragment.
    super("com.ua.telrovik.settings.fragments.ConnectionFragment", "members/com.ua.telrovik.settings.fragments.ConnectionFragment", false, ConnectionFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    recorderManagerBinding = (Binding<RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", ConnectionFragment.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", ConnectionFragment.class, getClass().getClassLoader());
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ConnectionFragment.class, getClass().getClassLoader());
    // Members-only key: the superclass is never constructed here, and only its injected fields are
    // filled through injectMembers.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ConnectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are reported as members dependencies; nothing goes into the provision set because
    // construction takes no injected arguments.
    injectMembersBindings.add(recorderManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ConnectionFragment get() {
    ConnectionFragment result = new ConnectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionFragment object) {
    // Each of the three bindings is asked for its value on every injection, so each fragment gets
    // whatever instance those bindings hand out at that moment.
    object.recorderManager = recorderManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    object.mSharedPreferences = sharedPreferencesBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
