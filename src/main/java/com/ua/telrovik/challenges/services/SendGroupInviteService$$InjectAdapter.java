/*
 * Lets Dagger both construct and inject a SendGroupInviteService. get and newInstance build an
 * instance with the no-argument constructor and run injectFields on it, while injectMembers fills
 * an instance that was created elsewhere. attach must be called first, because it resolves the Ua
 * binding and the BaseIntentService members binding that injectFields uses. The BaseIntentService
 * binding then injects the fields declared in the base service.
 */
package com.ua.telrovik.challenges.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@link SendGroupInviteService}.
 */
public final class SendGroupInviteService$$InjectAdapter extends Binding
    implements MembersInjector, Provider {

  private Binding<Ua> uaSdkBinding;
  private Binding<BaseIntentService> baseServiceBinding;

  @Override
  public Object get() {
    return newInstance();
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((SendGroupInviteService) object);
  }

  public SendGroupInviteService$$InjectAdapter() {
    // Unlike a members-only adapter, this one has a provide key as well as a members key, so the
    // service itself can be requested; false marks it as not a singleton.
    super("com.ua.telrovik.challenges.services.SendGroupInviteService",
        "members/com.ua.telrovik.challenges.services.SendGroupInviteService", false,
        SendGroupInviteService.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SendGroupInviteService.class,
        getClass().getClassLoader());
    baseServiceBinding = (Binding<BaseIntentService>) linker.requestBinding(
        "members/com.ua.telrovik.config.BaseIntentService",
        SendGroupInviteService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseServiceBinding);
  }

  public SendGroupInviteService newInstance() {
    SendGroupInviteService result = new SendGroupInviteService();
    injectFields(result);
    return result;
  }

  public void injectFields(SendGroupInviteService object) {
    object.mUaSdk = uaSdkBinding.get();
    baseServiceBinding.injectMembers(object);
  }

}
