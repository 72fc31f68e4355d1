/*
 * Binding that builds ChallengeNewMemberNotificationHandler through its no-arg constructor. Its
 * members are injected through the NotificationHandler members binding, which attach requests, so
 * attach has to be called before get or injectMembers.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to {@link ChallengeNewMemberNotificationHandler}.
 */
public final class ChallengeNewMemberNotificationHandler$$InjectAdapter
    extends Binding<ChallengeNewMemberNotificationHandler> implements MembersInjector<ChallengeNewMemberNotificationHandler>, Provider<ChallengeNewMemberNotificationHandler> {
  private Binding<NotificationHandler> superAdapter;

  public ChallengeNewMemberNotificationHandler$$InjectAdapter() {
    super("com.ua.telrovik.notification.ChallengeNewMemberNotificationHandler", "members/com.ua.telrovik.notification.ChallengeNewMemberNotificationHandler", false, ChallengeNewMemberNotificationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The handler's injectable members live in the superclass, so that binding does the work.
    superAdapter = (Binding<NotificationHandler>) linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", ChallengeNewMemberNotificationHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Registers the superclass binding as a members dependency for the linker.
    injectMembersBindings.add(superAdapter);
  }

  @Override
  public ChallengeNewMemberNotificationHandler get() {
    ChallengeNewMemberNotificationHandler result = new ChallengeNewMemberNotificationHandler();
    // Injection follows construction.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeNewMemberNotificationHandler object) {
    superAdapter.injectMembers(object);
  }

}
