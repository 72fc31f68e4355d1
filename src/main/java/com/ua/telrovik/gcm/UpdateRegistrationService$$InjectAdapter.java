package com.ua.telrovik.gcm;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding is a configured mapping for a key. This instance is associated
 * with {@code com.ua.telrovik.gcm.UpdateRegistrationService}.
 */
public final class UpdateRegistrationService$$InjectAdapter extends Binding<UpdateRegistrationService> implements MembersInjector<UpdateRegistrationService>, Provider<UpdateRegistrationService> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseIntentService> baseBinding;

  /**
   * Creates a binding for {@code com.ua.telrovik.gcm.UpdateRegistrationService}.
   */
  public UpdateRegistrationService$$InjectAdapter() {
    // Both provide and members keys are set, so this binding can construct the service as well as
    // inject into an existing instance.
    super("com.ua.telrovik.gcm.UpdateRegistrationService", "members/com.ua.telrovik.gcm.UpdateRegistrationService", false, UpdateRegistrationService.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker to request bindings from.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", UpdateRegistrationService.class,
        getClass().getClassLoader());
    // With mustHaveInjections false and library true, the BaseIntentService members binding
    // resolves even without injected fields there.
    baseBinding = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService",
        UpdateRegistrationService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this adapter depends on to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseBinding);
  }

  /**
   * Injects the members of {@code object}.
   *
   * @param object the instance to inject into.
   */
  @Override
  public void injectMembers(UpdateRegistrationService object) {
    object.mUaSdk = uaSdkBinding.get();
    // mUaSdk is set first, then the superclass members, so both are in place before the method
    // returns.
    baseBinding.injectMembers(object);
  }

  @Override
  public UpdateRegistrationService get() {
    // A provided instance is fully injected before it is returned.
    UpdateRegistrationService result = new UpdateRegistrationService();
    injectMembers(result);
    return result;
  }
}
