/*
 * Dagger 1 binding for ConnectionPrioritiesFragment that injects a
 * ConnectionPrioritiesLoaderCallbacks instance. attach resolves that provider binding and the
 * BaseFragment members binding. get constructs the fragment with its no-arg constructor, and
 * injectMembers assigns the callbacks field before filling the superclass's injected members.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link ConnectionPrioritiesFragment}.
 */
public final class ConnectionPrioritiesFragment$$InjectAdapter extends Binding<ConnectionPrioritiesFragment>
    implements MembersInjector<ConnectionPrioritiesFragment>, Provider<ConnectionPrioritiesFragment> {
  private Binding<ConnectionPrioritiesLoaderCallbacks> loaderCallbacksBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public ConnectionPrioritiesFragment$$InjectAdapter() {
    // Non-singleton: every get() call yields a separate fragment.
    super("com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment", "members/com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment", false, ConnectionPrioritiesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loaderCallbacksBinding = (Binding<ConnectionPrioritiesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks", ConnectionPrioritiesFragment.class, getClass().getClassLoader());
    // Requested as a members binding, since only the superclass's injected fields are filled and
    // no separate BaseFragment instance is made.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ConnectionPrioritiesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set; the provision set is left empty because construction needs no
    // injected arguments.
    injectMembersBindings.add(loaderCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ConnectionPrioritiesFragment get() {
    ConnectionPrioritiesFragment result = new ConnectionPrioritiesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionPrioritiesFragment object) {
    // The fragment's onCreateSafe calls setListener on this field, so injection must happen before
    // that lifecycle step.
    object.mConnectionPrioritiesCallbacks = loaderCallbacksBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

}
