/*
 * Binding that builds ChallengeInviteNotificationHandler with its no-arg constructor. Its members
 * are filled through the NotificationHandler members binding obtained in attach, which must
 * therefore run first.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to {@link ChallengeInviteNotificationHandler}.
 */
public final class ChallengeInviteNotificationHandler$$InjectAdapter
    extends Binding<ChallengeInviteNotificationHandler> implements MembersInjector<ChallengeInviteNotificationHandler>, Provider<ChallengeInviteNotificationHandler> {
  private Binding<NotificationHandler> superAdapter;

  public ChallengeInviteNotificationHandler$$InjectAdapter() {
    super("com.ua.telrovik.notification.ChallengeInviteNotificationHandler", "members/com.ua.telrovik.notification.ChallengeInviteNotificationHandler", false, ChallengeInviteNotificationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // Member injection is delegated to the superclass binding requested here.
    superAdapter = (Binding<NotificationHandler>) linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", ChallengeInviteNotificationHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists the superclass binding so the linker resolves it before use.
    injectMembersBindings.add(superAdapter);
  }

  @Override
  public ChallengeInviteNotificationHandler get() {
    ChallengeInviteNotificationHandler result = new ChallengeInviteNotificationHandler();
    // Fields are injected only after construction.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeInviteNotificationHandler object) {
    superAdapter.injectMembers(object);
  }

}
