/*
 * Dagger binding for AddNotesActivity. attach looks up the bindings it depends on from the linker,
 * and getDependencies reports them for graph checks. injectMembers sets the activity's injected
 * field and then delegates to the base activity's members binding. get makes a new instance with
 * the no-arg constructor and injects it.
 */
package com.ua.telrovik.dash.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type's dependencies.
 */
public final class AddNotesActivity$$InjectAdapter extends Binding<AddNotesActivity> implements MembersInjector<AddNotesActivity>, Provider<AddNotesActivity> {
  private Binding<DataSeriesManager> dataSeriesManagerBinding;
  private Binding<BaseAppCompatActivity> baseActivityBinding;

  public AddNotesActivity$$InjectAdapter() {
    // First key provides the type and second its members; false means each get returns a new,
    // unscoped instance.
    super("com.ua.telrovik.dash.activities.AddNotesActivity", "members/com.ua.telrovik.dash.activities.AddNotesActivity", false, AddNotesActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dataSeriesManagerBinding = (Binding<DataSeriesManager>) linker.requestBinding("com.ua.zenvenix.dataseries.DataSeriesManager", AddNotesActivity.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection, not a separate base
    // activity.
    baseActivityBinding = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", AddNotesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because construction itself needs nothing.
    injectMembersBindings.add(dataSeriesManagerBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override public AddNotesActivity get() {
    AddNotesActivity result = new AddNotesActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AddNotesActivity object) {
    object.dataSeriesManager = dataSeriesManagerBinding.get();
    // Superclass fields are injected after this class's field.
    baseActivityBinding.injectMembers(object);
  }
}
