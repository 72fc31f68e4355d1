package com.ua.telrovik.analytic;

import android.content.Context;

import com.ua.telrovik.config.AppConfig;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.d;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for AnalyticsManager. Fields are filled in after construction, so they are still
 * null inside the constructor.
 */
public final class AnalyticsManager$$InjectAdapter extends d<AnalyticsManager> implements Provider<AnalyticsManager>, MembersInjector<AnalyticsManager> {
  private d<Context> contextAdapter;
  private d<AppConfig> appConfigAdapter;
  private d<Ua> uaSdkAdapter;

  public AnalyticsManager$$InjectAdapter() {
    // The third argument is true here and false in the activity adapter. This matches the
    // @Singleton annotation, which only AnalyticsManager carries.
    super("com.ua.telrovik.analytic.AnalyticsManager", "members/com.ua.telrovik.analytic.AnalyticsManager", true, AnalyticsManager.class);
  }

  @Override public void attach(Linker linker) {
    // The key includes the @ForApplication qualifier. It must stay in step with the annotation on
    // the field, or a different Context binding is looked up.
    contextAdapter = (d<Context>) linker.a("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AnalyticsManager.class, getClass().getClassLoader());
    appConfigAdapter = (d<AppConfig>) linker.a("com.ua.telrovik.config.AppConfig", AnalyticsManager.class, getClass().getClassLoader());
    uaSdkAdapter = (d<Ua>) linker.a("com.ua.zenvenix.internal.Ua", AnalyticsManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<d<?>> getBindings, Set<d<?>> injectMembersBindings) {
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(appConfigAdapter);
    injectMembersBindings.add(uaSdkAdapter);
  }

  @Override public AnalyticsManager get() {
    AnalyticsManager result = new AnalyticsManager();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields directly from this package. They cannot become private without breaking
   * this adapter.
   */
  @Override public void injectMembers(AnalyticsManager object) {
    object.context = contextAdapter.get();
    object.appConfig = appConfigAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();
  }
}
