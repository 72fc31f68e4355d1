/*
 * Dagger 1 binding that both builds ConnectionDetailsFragment instances and fills their injected
 * members. attach must run first so the Linker can resolve the Ua binding and the BaseFragment
 * members binding. get then calls the no-arg constructor and hands the new object to
 * injectMembers, which sets the fragment's own field before delegating to the superclass members
 * binding.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link ConnectionDetailsFragment}.
 */
public final class ConnectionDetailsFragment$$InjectAdapter extends Binding<ConnectionDetailsFragment>
    implements MembersInjector<ConnectionDetailsFragment>, Provider<ConnectionDetailsFragment> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public ConnectionDetailsFragment$$InjectAdapter() {
    // The false flag makes this binding a non-singleton, so every get() call returns a fresh
    // fragment.
    super("com.ua.telrovik.settings.fragments.ConnectionDetailsFragment", "members/com.ua.telrovik.settings.fragments.ConnectionDetailsFragment", false, ConnectionDetailsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ConnectionDetailsFragment.class, getClass().getClassLoader());
    // Requested under its members key rather than as a provider, because only the superclass's
    // injected fields are filled here and no separate BaseFragment is ever constructed.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ConnectionDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported; the provision set stays empty because the no-arg
    // constructor takes no injected arguments.
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ConnectionDetailsFragment get() {
    ConnectionDetailsFragment result = new ConnectionDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionDetailsFragment object) {
    object.mUaSdk = uaSdkBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
