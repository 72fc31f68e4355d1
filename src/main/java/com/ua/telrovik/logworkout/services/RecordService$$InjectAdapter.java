/*
 * Builds and injects RecordService for Dagger. attach looks up a binding for each injected
 * dependency by its key string, and getDependencies reports all of them as members-injection
 * dependencies. get creates the service with its no-argument constructor and then fills it through
 * injectMembers. The adapter fields stay null until attach has run, so get and injectMembers only
 * work after linking.
 */
package com.ua.telrovik.logworkout.services;

import com.ua.telrovik.config.BaseService;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link RecordService} instances and injects their members.
 */
public final class RecordService$$InjectAdapter extends Binding<RecordService>
    implements MembersInjector<RecordService>, Provider<RecordService> {
  private Binding<RecorderManager> recorderManagerAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<EventBus> eventBusAdapter;
  private Binding<BaseService> baseServiceAdapter;

  @Override public void attach(Linker linker) {
    recorderManagerAdapter = (Binding<RecorderManager>)linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", RecordService.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", RecordService.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", RecordService.class, getClass().getClassLoader());
    // The members/ key asks for the binding that injects BaseService's own fields, not for one
    // that constructs a BaseService.
    baseServiceAdapter = (Binding<BaseService>)linker.requestBinding("members/com.ua.telrovik.config.BaseService", RecordService.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies. The service takes nothing through its
    // constructor.
    injectMembersBindings.add(recorderManagerAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(baseServiceAdapter);
  }

  @Override public RecordService get() {
    RecordService result = new RecordService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RecordService object) {
    object.recorderManager = recorderManagerAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.eventBus = eventBusAdapter.get();
    // Superclass fields are injected last, after the three RecordService fields are set.
    baseServiceAdapter.injectMembers(object);
  }

  public RecordService$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call returns a new
    // RecordService.
    super("com.ua.telrovik.logworkout.services.RecordService", "members/com.ua.telrovik.logworkout.services.RecordService", false, RecordService.class);
  }

}
