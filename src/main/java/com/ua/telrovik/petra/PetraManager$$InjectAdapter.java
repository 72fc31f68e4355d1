/*
 * Dagger binding that builds PetraManager and fills its nine injected fields. attach looks up one
 * binding per field by key, getDependencies reports all of them as member-injection dependencies,
 * and get creates the instance with the no-argument constructor and then calls injectMembers.
 * attach must run before get or injectMembers, because the binding fields are null until then.
 */
package com.ua.telrovik.petra;

import android.content.Context;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PetraManager} that is both a {@link Provider}
 * and a {@link MembersInjector}.
 */
public final class PetraManager$$InjectAdapter extends Binding<PetraManager> implements Provider<PetraManager>, MembersInjector<PetraManager> {
  private Binding<SharedPreferencesUtils> sharedPrefsUtilsBinding;
  private Binding<Petra> petraBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<DeviceManager> deviceManagerBinding;
  private Binding<DataSourceManager> dataSourceManagerBinding;
  private Binding<PetraOfflineCache> offlineCacheBinding;
  private Binding<Ua> uaBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<Context> contextBinding;

  public PetraManager$$InjectAdapter() {
    // Registers under both the provider key and the members key, with the singleton flag false;
    // OnboardingPreferences's binding passes true, matching which of the two classes is annotated
    // @Singleton.
    super("com.ua.telrovik.petra.PetraManager", "members/com.ua.telrovik.petra.PetraManager", false, PetraManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the field's fully qualified type name, the form in which the graph's providers
    // register their bindings.
    sharedPrefsUtilsBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", PetraManager.class, getClass().getClassLoader());
    petraBinding = (Binding<Petra>) linker.requestBinding("com.ua.zenvenix.healthbox.device.integration.Petra", PetraManager.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", PetraManager.class, getClass().getClassLoader());
    deviceManagerBinding = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", PetraManager.class, getClass().getClassLoader());
    dataSourceManagerBinding = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", PetraManager.class, getClass().getClassLoader());
    offlineCacheBinding = (Binding<PetraOfflineCache>) linker.requestBinding("com.ua.telrovik.petra.cache.PetraOfflineCache", PetraManager.class, getClass().getClassLoader());
    uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", PetraManager.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", PetraManager.class, getClass().getClassLoader());
    // The Context key carries the ForApplication qualifier prefix, matching the annotation on
    // PetraManager.context, so the @ForApplication-qualified Context binding is used rather than
    // an unqualified one.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", PetraManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine go into injectMembersBindings and none into getBindings, because the constructor
    // takes no arguments and every dependency arrives through a field.
    injectMembersBindings.add(sharedPrefsUtilsBinding);
    injectMembersBindings.add(petraBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(deviceManagerBinding);
    injectMembersBindings.add(dataSourceManagerBinding);
    injectMembersBindings.add(offlineCacheBinding);
    injectMembersBindings.add(uaBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Returns an injected instance of the following class, fulfilling its
   * dependencies.
   */
  @Override
  public PetraManager get() {
    // PetraManager's constructor itself calls BaseApplication.inject and then uses eventBus,
    // petra, uaSdk and context, so those fields must already be filled during construction; the
    // injectMembers call below then assigns all nine again from these bindings.
    PetraManager result = new PetraManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given object that are dependencies of
   * the member's owning type.
   */
  @Override
  public void injectMembers(PetraManager object) {
    // These direct writes work because the fields are package-private or protected and this
    // adapter is in the same package; making one of them private would break its line.
    object.sharedPreferencesUtils = sharedPrefsUtilsBinding.get();
    object.petra = petraBinding.get();
    object.userManager = userManagerBinding.get();
    object.deviceManager = deviceManagerBinding.get();
    object.dataSourceManager = dataSourceManagerBinding.get();
    object.cache = offlineCacheBinding.get();
    object.uaSdk = uaBinding.get();
    object.eventBus = eventBusBinding.get();
    object.context = contextBinding.get();
  }

}
