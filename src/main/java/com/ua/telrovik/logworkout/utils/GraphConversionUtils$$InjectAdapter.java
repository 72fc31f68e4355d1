/*
 * Dagger binding for GraphConversionUtils with one dependency. attach resolves the
 * SharedPreferencesUtils binding, and get builds an instance and sets its mSharedPreferencesUtils
 * field through injectMembers.
 */
package com.ua.telrovik.logworkout.utils;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link GraphConversionUtils} instances and injects their members.
 */
public final class GraphConversionUtils$$InjectAdapter extends Binding<GraphConversionUtils>
    implements MembersInjector<GraphConversionUtils>, Provider<GraphConversionUtils> {
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;

  @Override public void attach(Linker linker) {
    sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GraphConversionUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported only as a members-injection dependency, since the class is built with its
    // no-argument constructor.
    injectMembersBindings.add(sharedPreferencesUtilsAdapter);
  }

  @Override public GraphConversionUtils get() {
    GraphConversionUtils result = new GraphConversionUtils();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GraphConversionUtils object) {
    // Relies on attach having run; before that the adapter field is null.
    object.mSharedPreferencesUtils = sharedPreferencesUtilsAdapter.get();
  }

  public GraphConversionUtils$$InjectAdapter() {
    // Not a singleton: every get call creates a new instance.
    super("com.ua.telrovik.logworkout.utils.GraphConversionUtils", "members/com.ua.telrovik.logworkout.utils.GraphConversionUtils", false, GraphConversionUtils.class);
  }

}
