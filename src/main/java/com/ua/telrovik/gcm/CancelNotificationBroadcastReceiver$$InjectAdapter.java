/*
 * Lets the object graph both build a CancelNotificationBroadcastReceiver and fill its
 * NotificationUtils field. get creates the receiver with its no-argument constructor and then
 * calls injectMembers, so an instance returned by get has mNotificationUtil set. attach must run
 * first to resolve the NotificationUtils binding.
 */
package com.ua.telrovik.gcm;

import com.ua.telrovik.util.NotificationUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CancelNotificationBroadcastReceiver$$InjectAdapter extends Binding<CancelNotificationBroadcastReceiver> implements MembersInjector<CancelNotificationBroadcastReceiver>, Provider<CancelNotificationBroadcastReceiver> {
  private Binding<NotificationUtils> notificationUtilsAdapter;

  public CancelNotificationBroadcastReceiver$$InjectAdapter() {
    // Unlike a members-only binding, the non-null provide key registers this class as something
    // the graph can supply through get.
    super("com.ua.telrovik.gcm.CancelNotificationBroadcastReceiver", "members/com.ua.telrovik.gcm.CancelNotificationBroadcastReceiver", false, CancelNotificationBroadcastReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    notificationUtilsAdapter = (Binding<NotificationUtils>) linker.requestBinding("com.ua.telrovik.util.NotificationUtils", CancelNotificationBroadcastReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(notificationUtilsAdapter);
  }

  @Override
  public CancelNotificationBroadcastReceiver get() {
    CancelNotificationBroadcastReceiver result = new CancelNotificationBroadcastReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CancelNotificationBroadcastReceiver object) {
    object.mNotificationUtil = notificationUtilsAdapter.get();
  }
}
