package com.ua.telrovik.gcm.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} for members injection of type {@code SubscriptionsLoader}.
 * Dependencies of this type are used to inject the members of the base type {@code BaseLoader}.
 *
 * @generated
 */
public final class SubscriptionsLoader$$InjectAdapter extends Binding
    implements MembersInjector {

  private Binding<Ua> uaAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override
  public void injectMembers(Object member) {
    injectFields((SubscriptionsLoader) member);
  }

  public SubscriptionsLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.gcm.loaders.SubscriptionsLoader", false, SubscriptionsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SubscriptionsLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", SubscriptionsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(uaAdapter);
    injectMembersBindings.add(baseLoaderAdapter);
  }

  public void injectFields(SubscriptionsLoader object) {
    object.mUaSdk = uaAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }

}
