/*
 * Lets Dagger's runtime graph create and fill SharedPreferencesUtils. attach looks up a binding
 * for each of the three injected fields by key, and getDependencies reports those bindings as
 * member-injection dependencies. get builds an instance with the no-argument constructor, and
 * injectMembers then assigns each field from its binding. attach has to run before get or
 * injectMembers, because both read the bindings it stores.
 */
package com.ua.telrovik.util;

import dagger.internal.Linker;

import java.util.Set;

public final class SharedPreferencesUtils$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.util.SharedPreferencesUtils>
    implements javax.inject.Provider<com.ua.telrovik.util.SharedPreferencesUtils>, dagger.MembersInjector<com.ua.telrovik.util.SharedPreferencesUtils> {
  private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdk;
  private dagger.internal.Binding<android.content.Context> context;
  private dagger.internal.Binding<com.ua.telrovik.settings.manager.DevOptionManager> devOptionManager;

  public SharedPreferencesUtils$$InjectAdapter() {
    // NOT_SINGLETON means each get() call returns a new instance rather than a shared one.
    super("com.ua.telrovik.util.SharedPreferencesUtils", "members/com.ua.telrovik.util.SharedPreferencesUtils", NOT_SINGLETON, SharedPreferencesUtils.class);
  }

  /**
   * Do not invoke this method; it is used by the injector during
   * reflective construction of the dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdk = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", SharedPreferencesUtils.class, getClass().getClassLoader());
    // The key carries the ForApplication qualifier, so only a Context bound under that qualifier
    // satisfies this field.
    context = (dagger.internal.Binding<android.content.Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SharedPreferencesUtils.class, getClass().getClassLoader());
    devOptionManager = (dagger.internal.Binding<com.ua.telrovik.settings.manager.DevOptionManager>)linker.requestBinding("com.ua.telrovik.settings.manager.DevOptionManager", SharedPreferencesUtils.class, getClass().getClassLoader());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All three go into the member set and none into the constructor set, because the class
    // receives them as fields rather than as constructor arguments.
    injectMembersBindings.add(uaSdk);
    injectMembersBindings.add(context);
    injectMembersBindings.add(devOptionManager);
  }

  @Override
  public com.ua.telrovik.util.SharedPreferencesUtils get() {
    SharedPreferencesUtils result = new SharedPreferencesUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.ua.telrovik.util.SharedPreferencesUtils object) {
    // Overwrites the three fields with the bindings' current values; the instance built in get()
    // also passes through here.
    object.mUaSdk = uaSdk.get();
    object.context = context.get();
    object.devOptionManager = devOptionManager.get();
  }

}
