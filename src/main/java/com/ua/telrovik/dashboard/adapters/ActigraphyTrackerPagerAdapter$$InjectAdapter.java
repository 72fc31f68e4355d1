/*
 * Supplies Dagger's member injection for ActigraphyTrackerPagerAdapter. attach asks the Linker for
 * the SharedPreferencesUtils binding, and getDependencies reports that binding as a members
 * dependency. injectMembers then copies its value into the adapter's mSharedPreference field.
 */
package com.ua.telrovik.dashboard.adapters;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActigraphyTrackerPagerAdapter$$InjectAdapter extends Binding<ActigraphyTrackerPagerAdapter> implements MembersInjector<ActigraphyTrackerPagerAdapter> {
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
  
  @Override
  public void injectMembers(final ActigraphyTrackerPagerAdapter object) {
    injectFields(object);
  }

  public ActigraphyTrackerPagerAdapter$$InjectAdapter() {
    // No provide key is passed, so this binding only injects an existing adapter and never
    // constructs one.
    super(null, "members/com.ua.telrovik.dashboard.adapters.ActigraphyTrackerPagerAdapter", false, ActigraphyTrackerPagerAdapter.class);
  }

  @Override
  public void attach(final Linker linker) {
    this.sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ActigraphyTrackerPagerAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.sharedPreferencesBinding);
  }

  public void injectFields(final ActigraphyTrackerPagerAdapter object) {
    // attach must have run first, since before that the binding field is null.
    object.mSharedPreference = this.sharedPreferencesBinding.get();
  }
}
