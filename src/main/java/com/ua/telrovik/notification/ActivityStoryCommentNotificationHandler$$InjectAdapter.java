/*
 * Binding that builds ActivityStoryCommentNotificationHandler with its no-arg constructor and then
 * fills its members. It delegates that to the NotificationHandler members binding requested in
 * attach, so attach must run before get or injectMembers.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to {@link ActivityStoryCommentNotificationHandler}.
 */
public final class ActivityStoryCommentNotificationHandler$$InjectAdapter
    extends Binding<ActivityStoryCommentNotificationHandler> implements MembersInjector<ActivityStoryCommentNotificationHandler>, Provider<ActivityStoryCommentNotificationHandler> {
  private Binding<NotificationHandler> superAdapter;

  public ActivityStoryCommentNotificationHandler$$InjectAdapter() {
    super("com.ua.telrovik.notification.ActivityStoryCommentNotificationHandler", "members/com.ua.telrovik.notification.ActivityStoryCommentNotificationHandler", false, ActivityStoryCommentNotificationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only the superclass has injected members, so member injection is delegated to its binding.
    superAdapter = (Binding<NotificationHandler>) linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", ActivityStoryCommentNotificationHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reports the superclass binding as a members dependency so the linker resolves it.
    injectMembersBindings.add(superAdapter);
  }

  @Override
  public ActivityStoryCommentNotificationHandler get() {
    ActivityStoryCommentNotificationHandler result = new ActivityStoryCommentNotificationHandler();
    // Injection happens after construction, so fields are unset during the constructor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityStoryCommentNotificationHandler object) {
    superAdapter.injectMembers(object);
  }

}
