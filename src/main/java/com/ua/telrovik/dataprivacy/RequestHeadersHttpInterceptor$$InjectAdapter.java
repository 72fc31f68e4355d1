package com.ua.telrovik.dataprivacy;

import android.content.Context;

import com.ua.telrovik.config.AppConfig;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link RequestHeadersHttpInterceptor} instances and
 * injects their annotated fields.
 */
public final class RequestHeadersHttpInterceptor$$InjectAdapter extends Binding<RequestHeadersHttpInterceptor> implements Provider<RequestHeadersHttpInterceptor>, MembersInjector<RequestHeadersHttpInterceptor> {
  private Binding<Context> context;
  private Binding<AppConfig> appConfig;

  public RequestHeadersHttpInterceptor$$InjectAdapter() {
    // The false flag makes this binding not singleton, so each get() yields an interceptor with
    // its own caches.
    super("com.ua.telrovik.dataprivacy.RequestHeadersHttpInterceptor", "members/com.ua.telrovik.dataprivacy.RequestHeadersHttpInterceptor", false, RequestHeadersHttpInterceptor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The qualified key must match the ForApplication Context binding; an unqualified Context key
    // would not resolve to it.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", RequestHeadersHttpInterceptor.class, getClass().getClassLoader());
    // AppConfig is requested by its bare type name.
    appConfig = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", RequestHeadersHttpInterceptor.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public RequestHeadersHttpInterceptor get() {
    RequestHeadersHttpInterceptor result = new RequestHeadersHttpInterceptor();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to add dependencies to the ObjectGraph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both fields are injected after construction, so both are members-injection dependencies.
    injectMembersBindings.add(context);
    injectMembersBindings.add(appConfig);
  }

  /**
   * Injects instances of this type
   */
  @Override
  public void injectMembers(RequestHeadersHttpInterceptor object) {
    // Both fields are set before get() returns the instance.
    object.context = context.get();
    object.appConfig = appConfig.get();
  }

}
