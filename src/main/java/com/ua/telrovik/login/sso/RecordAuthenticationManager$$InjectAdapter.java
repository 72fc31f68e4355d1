package com.ua.telrovik.login.sso;

import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * @generated
 */
public final class RecordAuthenticationManager$$InjectAdapter extends Binding<RecordAuthenticationManager>
    implements Provider<RecordAuthenticationManager> {
  private Binding<Ua> ua;

  public RecordAuthenticationManager$$InjectAdapter() {
    super("com.ua.telrovik.login.sso.RecordAuthenticationManager", "members/com.ua.telrovik.login.sso.RecordAuthenticationManager", true, RecordAuthenticationManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", RecordAuthenticationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ua);
  }

  @Override
  public RecordAuthenticationManager get() {
    return new RecordAuthenticationManager(ua.get());
  }
}
