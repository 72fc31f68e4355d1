/*
 * Builds and fills LogoutEnforcer objects for the Dagger 1 object graph, which injects them
 * through fields rather than a constructor. The linker first calls attach to resolve one binding
 * per injected field of LogoutEnforcer. getDependencies then reports those bindings to the graph.
 * get and injectMembers read from the bindings, so they depend on attach having run first. The
 * binding fields are shared state, written once in attach and read on every injection.
 */
package com.ua.telrovik.account;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} injections of the fields of {@code LogoutEnforcer}.
 */
public final class LogoutEnforcer$$InjectAdapter extends Binding<LogoutEnforcer> implements Provider<LogoutEnforcer>, MembersInjector<LogoutEnforcer> {
  private Binding<Context> contextBinding;
  private Binding<ITwitterSDKManager> twitterSDKManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<SharedPreferencesUtils> sharedPrefsBinding;
  private Binding<PetraManager> petraManagerBinding;
  private Binding<SHealthConnectManager> sHealthConnectManagerBinding;
  private Binding<MfpApiManager> mfpApiManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<ActigraphyCacheManager> actigraphyCacheManagerBinding;
  private Binding<Ua> uaBinding;

  public LogoutEnforcer$$InjectAdapter() {
    // The provide key and the "members/" key both name LogoutEnforcer. Passing false marks the
    // binding as not a singleton, so each get call builds a separate LogoutEnforcer.
    super("com.ua.telrovik.account.LogoutEnforcer", "members/com.ua.telrovik.account.LogoutEnforcer", false, LogoutEnforcer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key puts the @ForApplication qualifier before the type. It therefore resolves the
    // application Context, matching the qualifier on LogoutEnforcer.context, and not any
    // unqualified Context binding.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", LogoutEnforcer.class, getClass().getClassLoader());
    twitterSDKManagerBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", LogoutEnforcer.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", LogoutEnforcer.class, getClass().getClassLoader());
    sharedPrefsBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LogoutEnforcer.class, getClass().getClassLoader());
    petraManagerBinding = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", LogoutEnforcer.class, getClass().getClassLoader());
    sHealthConnectManagerBinding = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", LogoutEnforcer.class, getClass().getClassLoader());
    mfpApiManagerBinding = (Binding<MfpApiManager>) linker.requestBinding("com.ua.telrovik.data.jalrino.MfpApiManager", LogoutEnforcer.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", LogoutEnforcer.class, getClass().getClassLoader());
    actigraphyCacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", LogoutEnforcer.class, getClass().getClassLoader());
    uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", LogoutEnforcer.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather a complete list of transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into injectMembersBindings and none into getBindings, because
    // LogoutEnforcer receives them through fields after construction rather than as constructor
    // arguments.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(twitterSDKManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(sharedPrefsBinding);
    injectMembersBindings.add(petraManagerBinding);
    injectMembersBindings.add(sHealthConnectManagerBinding);
    injectMembersBindings.add(mfpApiManagerBinding);
    injectMembersBindings.add(analyticsManagerBinding);
    injectMembersBindings.add(actigraphyCacheManagerBinding);
    injectMembersBindings.add(uaBinding);
  }

  @Override
  public LogoutEnforcer get() {
    // The no-argument constructor runs before any field is set, so LogoutEnforcer cannot use its
    // injected dependencies inside its constructor.
    LogoutEnforcer result = new LogoutEnforcer();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LogoutEnforcer object) {
    // Each binding's get supplies the value for one package-private field. Adding a new @Inject
    // field to LogoutEnforcer needs a matching binding, request, dependency entry and assignment
    // here.
    object.context = contextBinding.get();
    object.twitterSDKManager = twitterSDKManagerBinding.get();
    object.userManager = userManagerBinding.get();
    object.sharedPrefs = sharedPrefsBinding.get();
    object.petraManager = petraManagerBinding.get();
    object.sHealthConnectManager = sHealthConnectManagerBinding.get();
    object.mfpApiManager = mfpApiManagerBinding.get();
    object.analyticsManager = analyticsManagerBinding.get();
    object.actigraphyCacheManager = actigraphyCacheManagerBinding.get();
    object.ua = uaBinding.get();
  }

}
