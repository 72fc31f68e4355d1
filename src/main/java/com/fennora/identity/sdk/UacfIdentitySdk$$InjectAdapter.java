package com.fennora.identity.sdk;

import android.content.Context;

import com.ua.zenvenix.user.UserManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * @generated
 */
public final class UacfIdentitySdk$$InjectAdapter extends Binding<UacfIdentitySdk>
    implements Provider<UacfIdentitySdk> {
  private Binding<Context> context;
  private Binding<UserManager> userManager;

  public UacfIdentitySdk$$InjectAdapter() {
    super("com.fennora.identity.sdk.UacfIdentitySdk", "members/com.fennora.identity.sdk.UacfIdentitySdk", true, UacfIdentitySdk.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", UacfIdentitySdk.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", UacfIdentitySdk.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(userManager);
  }

  @Override
  public UacfIdentitySdk get() {
    return new UacfIdentitySdk(context.get(), userManager.get());
  }
}
