package com.ua.telrovik.gcm.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} encapsulating a {@link Provider} of this type. When invoked,
 * the provider will infer its dependencies and inject them into a new
 * instance each invocation.
 *
 * @generated
 */
public final class NotificationsFragment$$InjectAdapter extends Binding
    implements MembersInjector, Provider {

  private Binding<SubscriptionsLoaderCallbacks> loaderCallbacksAdapter;
  private Binding<BaseFragment> baseFragmentAdapter;

  @Override
  public Object get() {
    return newInstance();
  }

  @Override
  public void injectMembers(Object member) {
    injectFragment((NotificationsFragment)member);
  }

  public NotificationsFragment$$InjectAdapter() {
    super("com.ua.telrovik.gcm.fragments.NotificationsFragment", "members/com.ua.telrovik.gcm.fragments.NotificationsFragment", false, NotificationsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loaderCallbacksAdapter = (Binding<SubscriptionsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks", NotificationsFragment.class, getClass().getClassLoader());
    baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", NotificationsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(loaderCallbacksAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  public NotificationsFragment newInstance() {
    NotificationsFragment result = new NotificationsFragment();
    injectFragment(result);
    return result;
  }

  public void injectFragment(NotificationsFragment object) {
    object.mSubscriptionsLoaderCallbacks = loaderCallbacksAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }

}
