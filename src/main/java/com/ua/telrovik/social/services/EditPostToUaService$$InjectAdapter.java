/*
 * Builds and injects EditPostToUaService for the injection graph. attach resolves bindings for Ua,
 * EventBus and BaseIntentService's members, and getDependencies reports all three. get makes a
 * service with its public no-argument constructor and injects it. injectMembers sets the service's
 * own two fields, then passes the same object to the superclass injector. attach must run before
 * get or injectMembers.
 */
package com.ua.telrovik.social.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for {@link EditPostToUaService}.
 */
public final class EditPostToUaService$$InjectAdapter extends Binding<EditPostToUaService>
        implements MembersInjector<EditPostToUaService>, Provider<EditPostToUaService> {
  private Binding<Ua> uaSdkBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<BaseIntentService> serviceBinding;

  public EditPostToUaService$$InjectAdapter() {
    super("com.ua.telrovik.social.services.EditPostToUaService", "members/com.ua.telrovik.social.services.EditPostToUaService", false, EditPostToUaService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", EditPostToUaService.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", EditPostToUaService.class, getClass().getClassLoader());
    // The members/ key fetches BaseIntentService's member injector rather than an instance, and
    // false lets that class have no injected fields of its own.
    serviceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", EditPostToUaService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(serviceBinding);
  }

  @Override
  public EditPostToUaService get() {
    EditPostToUaService result = new EditPostToUaService();
    // Injecting right after construction means the returned service already holds its SDK and
    // event bus.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditPostToUaService object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mEventBus = eventBusBinding.get();
    // Fills BaseIntentService's injected fields on this same service object.
    serviceBinding.injectMembers(object);
  }
}
