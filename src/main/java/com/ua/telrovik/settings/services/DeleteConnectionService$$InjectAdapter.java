package com.ua.telrovik.settings.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Guice/Dagger type adapter for {@code com.ua.telrovik.settings.services.DeleteConnectionService}.
 *
 */
public final class DeleteConnectionService$$InjectAdapter extends Binding<DeleteConnectionService>
    implements MembersInjector<DeleteConnectionService>, Provider<DeleteConnectionService> {
  private Binding<Ua> uaSdkBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<BaseIntentService> baseServiceBinding;

  public DeleteConnectionService$$InjectAdapter() {
    // False marks it unscoped, so each get() builds a new instance.
    super("com.ua.telrovik.settings.services.DeleteConnectionService", "members/com.ua.telrovik.settings.services.DeleteConnectionService", false, DeleteConnectionService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", DeleteConnectionService.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DeleteConnectionService.class, getClass().getClassLoader());
    // Injects BaseIntentService's own members. mustHaveInjections false lets that class have no
    // injected fields.
    baseServiceBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", DeleteConnectionService.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally let the injector resolve the deps of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(eventBusBinding);
    // Listing the base-class binding here makes the linker attach it before injection.
    injectMembersBindings.add(baseServiceBinding);
  }

  /**
   * Provides an instance of the given fully-injected type.
   */
  @Override
  public DeleteConnectionService get() {
    DeleteConnectionService result = new DeleteConnectionService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   * @param object The object to inject
   */
  @Override
  public void injectMembers(DeleteConnectionService object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mEventBus = eventBusBinding.get();
    // Both fields are set directly, so they must stay non-private. Base-class members are injected
    // after them.
    baseServiceBinding.injectMembers(object);
  }

}
