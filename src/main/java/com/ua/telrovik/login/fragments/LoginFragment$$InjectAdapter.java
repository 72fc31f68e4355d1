/*
 * Dagger binding that builds LoginFragment instances and fills their injected fields. attach asks
 * the linker for three provider bindings (Facebook manager, login callbacks, preferences) and one
 * members binding for BaseLoginTourFragment. getDependencies reports all four as members-injection
 * dependencies. injectMembers sets the three fields declared on LoginFragment, then hands the
 * inherited members to the superclass binding. attach must run before newInstance or
 * injectMembers, because the binding fields are null until then.
 */
package com.ua.telrovik.login.fragments;

import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code LoginFragment}'s constructor and members.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements MembersInjector<LoginFragment>, Provider<LoginFragment> {
  private Binding<IFacebookSDKManager> facebookSdkBinding;
  private Binding<LoginLoaderCallbacks> loginCallbacksBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<BaseLoginTourFragment> tourBinding;

  @Override
  public LoginFragment get() {
    return newInstance();
  }

  public LoginFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false marks the binding as
    // not a singleton.
    super("com.ua.telrovik.login.fragments.LoginFragment", "members/com.ua.telrovik.login.fragments.LoginFragment", false, LoginFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    facebookSdkBinding = (Binding<IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", LoginFragment.class, getClass().getClassLoader());
    loginCallbacksBinding = (Binding<LoginLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.login.loaders.LoginLoaderCallbacks", LoginFragment.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LoginFragment.class, getClass().getClassLoader());
    // The members/ prefix requests the superclass's member injector, not a provider. The trailing
    // flags say it need not have injections and may come from a library module.
    tourBinding = (Binding<BaseLoginTourFragment>) linker.requestBinding("members/com.ua.telrovik.login.fragments.BaseLoginTourFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only injectMembersBindings is filled, because the no-argument constructor needs nothing from
    // getBindings.
    injectMembersBindings.add(facebookSdkBinding);
    injectMembersBindings.add(loginCallbacksBinding);
    injectMembersBindings.add(preferencesBinding);
    injectMembersBindings.add(tourBinding);
  }

  /**
   * Returns a new instance with its members injected.
   */
  public LoginFragment newInstance() {
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code target}.
   */
  @Override
  public void injectMembers(LoginFragment target) {
    target.mFbManager = facebookSdkBinding.get();
    target.mLoginCallbacks = loginCallbacksBinding.get();
    target.mSharedPreferences = preferencesBinding.get();
    // Inherited fields are delegated, so this adapter sets only what LoginFragment itself
    // declares.
    tourBinding.injectMembers(target);
  }
}
