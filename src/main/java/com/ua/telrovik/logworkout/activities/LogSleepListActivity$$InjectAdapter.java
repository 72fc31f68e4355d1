/*
 * Dagger 1 binding that creates and fills LogSleepListActivity. attach asks the linker for the
 * loader-callbacks binding and for the LogListActivity members binding. getDependencies reports
 * both as members-injection dependencies, and get and injectMembers then use them. attach must run
 * before get or injectMembers, because both binding fields are null until it does.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LogSleepListActivity$$InjectAdapter extends Binding<LogSleepListActivity> implements MembersInjector<LogSleepListActivity>, Provider<LogSleepListActivity> {
  private Binding<FetchLoggedSleepLoaderCallbacks> fetchCallbacksAdapter;
  private Binding<LogListActivity> logListActivityAdapter;

  public LogSleepListActivity$$InjectAdapter() {
    // The provide key is the plain class name and the members key adds the members/ prefix. false
    // marks the binding as not a singleton, so each get builds a new activity.
    super("com.ua.telrovik.logworkout.activities.LogSleepListActivity", "members/com.ua.telrovik.logworkout.activities.LogSleepListActivity", false, LogSleepListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    fetchCallbacksAdapter = (Binding<FetchLoggedSleepLoaderCallbacks>)linker.requestBinding("com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks", LogSleepListActivity.class, getClass().getClassLoader());
    // The members/ key links to the superclass field injection. The trailing false, true tell the
    // linker that injections are not required and that this is a library binding.
    logListActivityAdapter = (Binding<LogListActivity>)linker.requestBinding("members/com.ua.telrovik.logworkout.activities.LogListActivity", LogSleepListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fetchCallbacksAdapter);
    injectMembersBindings.add(logListActivityAdapter);
  }

  @Override
  public LogSleepListActivity get() {
    LogSleepListActivity result = new LogSleepListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LogSleepListActivity object) {
    object.fetchLoggedSleepLoaderCallbacks = fetchCallbacksAdapter.get();
    // The superclass members are injected after this class's own field, through the
    // LogListActivity members binding.
    logListActivityAdapter.injectMembers(object);
  }

}
