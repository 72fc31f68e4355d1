package com.ua.telrovik.login.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ForgotPasswordFragment}'s constructor and members.
 */
public final class ForgotPasswordFragment$$InjectAdapter extends Binding<ForgotPasswordFragment> implements MembersInjector<ForgotPasswordFragment>, Provider<ForgotPasswordFragment> {
  private Binding<Ua> uaBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  @Override
  public ForgotPasswordFragment get() {
    // Every call builds a new fragment with its members already injected.
    return newInstance();
  }

  /**
   * Registered under both the provider key and the members key. False makes it non-singleton, so
   * each get() returns a different fragment.
   */
  public ForgotPasswordFragment$$InjectAdapter() {
    super("com.ua.telrovik.login.fragments.ForgotPasswordFragment", "members/com.ua.telrovik.login.fragments.ForgotPasswordFragment", false, ForgotPasswordFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ForgotPasswordFragment.class, getClass().getClassLoader());
    // Only BaseFragment's member injector is requested. Inherited fields get filled without
    // building a BaseFragment.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ForgotPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies. The constructor takes no arguments, so getBindings stays
    // empty.
    injectMembersBindings.add(uaBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns a new instance with its members injected.
   */
  public ForgotPasswordFragment newInstance() {
    ForgotPasswordFragment result = new ForgotPasswordFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code target}.
   */
  @Override
  public void injectMembers(ForgotPasswordFragment target) {
    // Sets this class's own field, then hands the inherited fields to BaseFragment's injector.
    target.mUaSdk = uaBinding.get();
    baseFragmentBinding.injectMembers(target);
  }
}
