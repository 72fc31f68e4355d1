/*
 * Creates and fills ReportAProblemService for Dagger. attach resolves one binding per injected
 * field plus a members binding for BaseIntentService, and getDependencies reports them all as
 * member dependencies. get builds the service with its no-argument constructor, then calls
 * injectMembers. attach must run before get or injectMembers, since until then every binding field
 * is null.
 */
package com.ua.telrovik.settings.services;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Guice/Dagger type adapter for {@code com.ua.telrovik.settings.services.ReportAProblemService}.
 *
 */
public final class ReportAProblemService$$InjectAdapter extends Binding<ReportAProblemService>
    implements MembersInjector<ReportAProblemService>, Provider<ReportAProblemService> {
  private Binding<AppConfig> appConfigBinding;
  private Binding<Ua> uaSdkBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<NetworkUtils> networkUtilsBinding;
  /**
   * Fills the fields declared in BaseIntentService rather than a field of this service.
   */
  private Binding<BaseIntentService> baseServiceBinding;

  public ReportAProblemService$$InjectAdapter() {
    // The provide key lets the service be requested by type, and the members key lets an existing
    // instance be injected; false marks the binding as not a singleton, so each get returns a new
    // service.
    super("com.ua.telrovik.settings.services.ReportAProblemService", "members/com.ua.telrovik.settings.services.ReportAProblemService", false, ReportAProblemService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfigBinding = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", ReportAProblemService.class, getClass().getClassLoader());
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ReportAProblemService.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", ReportAProblemService.class, getClass().getClassLoader());
    networkUtilsBinding = (Binding<NetworkUtils>) linker.requestBinding("com.ua.telrovik.util.NetworkUtils", ReportAProblemService.class, getClass().getClassLoader());
    // Requested as a library binding that need not have injections, so linking does not fail even
    // if BaseIntentService declares no @Inject fields.
    baseServiceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", ReportAProblemService.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally let the injector resolve the deps of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set; the constructor takes no arguments, so getBindings stays
    // empty.
    injectMembersBindings.add(appConfigBinding);
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(networkUtilsBinding);
    injectMembersBindings.add(baseServiceBinding);
  }

  /**
   * Provides an instance of the given fully-injected type.
   */
  @Override
  public ReportAProblemService get() {
    ReportAProblemService result = new ReportAProblemService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   * @param object The object to inject
   */
  @Override
  public void injectMembers(ReportAProblemService object) {
    // The service's own fields are filled first, then the superclass fields through the members
    // binding.
    object.mAppConfig = appConfigBinding.get();
    object.mUaSdk = uaSdkBinding.get();
    object.mEventBus = eventBusBinding.get();
    object.mNetworkUtils = networkUtilsBinding.get();
    baseServiceBinding.injectMembers(object);
  }

}
