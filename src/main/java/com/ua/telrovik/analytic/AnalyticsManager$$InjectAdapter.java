/*
 * Builds AnalyticsManager objects for the Dagger 1 object graph and fills their injected fields.
 * The linker calls attach first, which looks up the bindings for the application-qualified
 * Context, AppConfig and Ua by their string keys. getDependencies then reports those three as
 * members-injection dependencies so the graph can check them. get makes the object with its
 * no-argument constructor and hands it to injectMembers, which assigns each field from its
 * binding, so neither works before attach has run.
 */
package com.ua.telrovik.analytic;

import android.content.Context;

import com.ua.telrovik.config.AppConfig;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsManager$$InjectAdapter extends Binding<AnalyticsManager> implements Provider<AnalyticsManager>, MembersInjector<AnalyticsManager> {
  private Binding<Context> contextAdapter;
  private Binding<AppConfig> appConfigAdapter;
  private Binding<Ua> uaSdkAdapter;

  public AnalyticsManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on AnalyticsManager.
    super("com.ua.telrovik.analytic.AnalyticsManager", "members/com.ua.telrovik.analytic.AnalyticsManager", true, AnalyticsManager.class);
  }

  @Override public void attach(Linker linker) {
    contextAdapter = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AnalyticsManager.class, getClass().getClassLoader());
    appConfigAdapter = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", AnalyticsManager.class, getClass().getClassLoader());
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", AnalyticsManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(appConfigAdapter);
    injectMembersBindings.add(uaSdkAdapter);
  }

  @Override public AnalyticsManager get() {
    AnalyticsManager result = new AnalyticsManager();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AnalyticsManager object) {
    object.context = contextAdapter.get();
    object.appConfig = appConfigAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();
  }
}
