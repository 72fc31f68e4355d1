/*
 * Lets Dagger create a ShopWebViewActivity and fill its injected fields. attach resolves bindings
 * for UserManager, for SharedPreferencesUtils, and for the members of BaseActivity.
 * getDependencies lists those three bindings for cycle and graph checks. get builds a new activity
 * and calls injectMembers, which sets both subclass fields before delegating to the BaseActivity
 * members binding. Because the bindings are only set inside attach, linking must finish before any
 * injection is attempted.
 */
package com.ua.telrovik.shop.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the {@literal @}Inject fields of
 * {@link ShopWebViewActivity}.
 */
public final class ShopWebViewActivity$$InjectAdapter extends Binding<ShopWebViewActivity>
    implements Provider<ShopWebViewActivity>, MembersInjector<ShopWebViewActivity> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<SharedPreferencesUtils> sharedPrefsUtilAdapter;
  private Binding<BaseActivity> supertype;

  public ShopWebViewActivity$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so get creates a new activity object on each
    // call.
    super("com.ua.telrovik.shop.activities.ShopWebViewActivity",
        "members/com.ua.telrovik.shop.activities.ShopWebViewActivity",
        false, ShopWebViewActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager",
        ShopWebViewActivity.class, getClass().getClassLoader());
    sharedPrefsUtilAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding(
        "com.ua.telrovik.util.SharedPreferencesUtils", ShopWebViewActivity.class,
        getClass().getClassLoader());
    // Requesting BaseActivity's members key with false and true allows linking even if the base
    // class has no injected fields.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity",
        ShopWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  public void getDependencies(Set<Binding<?>> injectables,
      Set<Binding<?>> References) {
    // All three bindings are field or supertype dependencies, so they go into the second set
    // rather than the constructor set.
    References.add(userManagerAdapter);
    References.add(sharedPrefsUtilAdapter);
    References.add(supertype);
  }

  @Override
  public ShopWebViewActivity get() {
    ShopWebViewActivity result = new ShopWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShopWebViewActivity object) {
    // Both fields must be set before onActivityCreated, since buildShopUrl reads them.
    object.mUserManager = userManagerAdapter.get();
    object.mSharedPrefsUtil = sharedPrefsUtilAdapter.get();
    supertype.injectMembers(object);
  }

}
