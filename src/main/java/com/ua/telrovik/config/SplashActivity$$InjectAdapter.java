/*
 * Dagger binding for SplashActivity. attach looks up bindings for the two injected fields and for
 * BaseActivity's members, and getDependencies reports them to the graph. injectFields fills this
 * class's fields and then hands the object on to BaseActivity's injector. attach must run before
 * any injection, or the binding fields are still null.
 */
package com.ua.telrovik.config;

import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity>
    implements MembersInjector<SplashActivity>, Provider<SplashActivity> {
  private Binding<Ua> uaSdkBinding;
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public SplashActivity$$InjectAdapter() {
    // Passes the provide key, the members key and false for singleton, so each get builds a new
    // instance.
    super("com.ua.telrovik.config.SplashActivity", "members/com.ua.telrovik.config.SplashActivity", false, SplashActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SplashActivity.class, getClass().getClassLoader());
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SplashActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are reported as member-injection dependencies because SplashActivity gets
    // none through its constructor.
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public SplashActivity get() {
    return newInstance();
  }

  @Override
  public void injectMembers(SplashActivity object) {
    injectFields(object);
  }

  public SplashActivity newInstance() {
    SplashActivity result = new SplashActivity();
    injectFields(result);
    return result;
  }

  public void injectFields(SplashActivity object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mSharedPreferencesUtil = sharedPreferencesBinding.get();
    // BaseActivity's members are injected after SplashActivity's own two fields.
    baseActivityBinding.injectMembers(object);
  }
}
