package com.ua.telrovik.login.fragments;

import com.ua.telrovik.config.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code LoginIntroSliderFragment}'s constructor and members.
 */
public final class LoginIntroSliderFragment$$InjectAdapter extends Binding<LoginIntroSliderFragment> implements MembersInjector<LoginIntroSliderFragment>, Provider<LoginIntroSliderFragment> {
  private Binding<BaseFragment> baseFragmentBinding;

  @Override
  public LoginIntroSliderFragment get() {
    return newInstance();
  }

  public LoginIntroSliderFragment$$InjectAdapter() {
    // False makes it non-singleton: each get() returns a new slider page.
    super("com.ua.telrovik.login.fragments.LoginIntroSliderFragment", "members/com.ua.telrovik.login.fragments.LoginIntroSliderFragment", false, LoginIntroSliderFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Only BaseFragment's member injector is requested, so inherited fields are filled without
    // providing a BaseFragment.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", LoginIntroSliderFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // This is the only dependency. The constructor takes no arguments, so getBindings stays empty.
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns a new instance with its members injected.
   */
  public LoginIntroSliderFragment newInstance() {
    LoginIntroSliderFragment result = new LoginIntroSliderFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code target}.
   */
  @Override
  public void injectMembers(LoginIntroSliderFragment target) {
    // The fragment declares no injected fields of its own, so all injection comes from
    // BaseFragment.
    baseFragmentBinding.injectMembers(target);
  }
}
