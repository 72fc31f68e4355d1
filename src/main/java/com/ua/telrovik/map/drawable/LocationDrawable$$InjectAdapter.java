/*
 * Dagger binding that supplies LocationDrawable instances and fills their application-qualified
 * Context field. attach must run first to resolve the Context binding by its qualifier key. get
 * then constructs the drawable and injects it, and injectMembers writes the field on an existing
 * instance.
 */
package com.ua.telrovik.map.drawable;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationDrawable$$InjectAdapter extends Binding<LocationDrawable> implements MembersInjector<LocationDrawable>, Provider<LocationDrawable> {
  private Binding<Context> context;

  public LocationDrawable$$InjectAdapter() {
    // Passing false marks the binding as not a singleton, so each get() builds a new drawable.
    super("com.ua.telrovik.map.drawable.LocationDrawable", "members/com.ua.telrovik.map.drawable.LocationDrawable", false, LocationDrawable.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", LocationDrawable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled; the no-argument constructor needs no bindings in
    // getBindings.
    injectMembersBindings.add(context);
  }

  @Override
  public LocationDrawable get() {
    LocationDrawable result = new LocationDrawable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationDrawable object) {
    // Throws NullPointerException if attach has not run, because context is still null.
    object.context = context.get();
  }
}
