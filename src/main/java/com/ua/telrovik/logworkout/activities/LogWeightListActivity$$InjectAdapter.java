/*
 * Dagger 1 binding that creates and fills LogWeightListActivity. attach asks the linker for the
 * weight loader-callbacks binding and for the LogListActivity members binding. getDependencies
 * lists both as members-injection dependencies. get and injectMembers rely on attach having run
 * first, because the binding fields start out null.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.loaders.FetchLoggedWeightCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LogWeightListActivity$$InjectAdapter extends Binding<LogWeightListActivity> implements MembersInjector<LogWeightListActivity>, Provider<LogWeightListActivity> {
  private Binding<FetchLoggedWeightCallbacks> fetchCallbacksAdapter;
  private Binding<LogListActivity> logListActivityAdapter;

  public LogWeightListActivity$$InjectAdapter() {
    // false marks the binding as not a singleton, so every get call returns a separate new
    // instance.
    super("com.ua.telrovik.logworkout.activities.LogWeightListActivity", "members/com.ua.telrovik.logworkout.activities.LogWeightListActivity", false, LogWeightListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    fetchCallbacksAdapter = (Binding<FetchLoggedWeightCallbacks>)linker.requestBinding("com.ua.telrovik.logworkout.loaders.FetchLoggedWeightCallbacks", LogWeightListActivity.class, getClass().getClassLoader());
    // The members/ prefix selects field injection of the superclass. false, true mark that
    // injections are not required and that this is a library binding.
    logListActivityAdapter = (Binding<LogListActivity>)linker.requestBinding("members/com.ua.telrovik.logworkout.activities.LogListActivity", LogWeightListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members dependencies are reported, because construction uses the no-argument
    // constructor.
    injectMembersBindings.add(fetchCallbacksAdapter);
    injectMembersBindings.add(logListActivityAdapter);
  }

  @Override
  public LogWeightListActivity get() {
    LogWeightListActivity result = new LogWeightListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LogWeightListActivity object) {
    object.fetchLoggedWeightCallbacks = fetchCallbacksAdapter.get();
    // The subclass field is set first, then the LogListActivity members binding fills the
    // inherited fields.
    logListActivityAdapter.injectMembers(object);
  }

}
