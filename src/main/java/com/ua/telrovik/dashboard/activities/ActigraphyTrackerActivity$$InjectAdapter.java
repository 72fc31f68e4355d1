/*
 * Builds ActigraphyTrackerActivity instances for the Dagger object graph and fills their injected
 * fields. The linker first calls attach, which resolves bindings for the two loader-callback types
 * and for BaseActivity's members. getDependencies then reports those bindings so the graph can
 * link them. Only after that can get or injectMembers run, because the three binding fields stay
 * null until attach has run.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActigraphyTrackerActivity$$InjectAdapter extends Binding<ActigraphyTrackerActivity>
    implements MembersInjector<ActigraphyTrackerActivity>, Provider<ActigraphyTrackerActivity> {
  private Binding<GetActigraphyLoaderCallbacks> callbacksAdapter;
  private Binding<AggregatesLoaderCallbacks> aggregateCallbacksAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public ActigraphyTrackerActivity$$InjectAdapter() {
    // The first key serves requests for the activity itself and the "members/" key serves field
    // injection only; false marks the binding as not singleton, so every get call makes a new
    // activity.
    super("com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity",
            "members/com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity", false,
            ActigraphyTrackerActivity.class);
  }

  @Override public void attach(Linker linker) {
    callbacksAdapter =
            (Binding<GetActigraphyLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks",
                    ActigraphyTrackerActivity.class,
                    getClass().getClassLoader());
    aggregateCallbacksAdapter =
            (Binding<AggregatesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks",
                    ActigraphyTrackerActivity.class,
                    getClass().getClassLoader());
    // The superclass is requested by its members key, so this binding fills BaseActivity's own
    // injected fields on the same object instead of building a BaseActivity; the two trailing
    // flags are the mustHaveInjections and library arguments of requestBinding.
    baseActivityAdapter =
        (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity",
            ActigraphyTrackerActivity.class,
            getClass().getClassLoader(),
            false,
            true);
  }

  /**
   * All three bindings go into the members-injection set and none into getBindings, because the
   * activity is built with its no-argument constructor and takes nothing through it.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(callbacksAdapter);
    injectMembersBindings.add(aggregateCallbacksAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override public ActigraphyTrackerActivity get() {
    ActigraphyTrackerActivity result = new ActigraphyTrackerActivity();
    injectMembers(result);
    return result;
  }

  /**
   * This class's own two fields are set before the BaseActivity members are injected; each field
   * receives whatever instance its binding's get returns.
   */
  @Override public void injectMembers(ActigraphyTrackerActivity object) {
    object.mActigraphyCallbacks = callbacksAdapter.get();
    object.mAggregateCallbacks = aggregateCallbacksAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }
}
