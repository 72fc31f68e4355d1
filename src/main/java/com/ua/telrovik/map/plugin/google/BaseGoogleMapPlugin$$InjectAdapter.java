/*
 * Dagger binding for BaseGoogleMapPlugin that fills its application-qualified Context field.
 * attach resolves the Context binding by its qualifier key and must run before get or
 * injectMembers. get constructs an instance with the no-argument constructor and then injects it.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseGoogleMapPlugin$$InjectAdapter extends Binding<BaseGoogleMapPlugin> implements MembersInjector<BaseGoogleMapPlugin>, Provider<BaseGoogleMapPlugin> {
  private Binding<Context> context;

  public BaseGoogleMapPlugin$$InjectAdapter() {
    // Passing false marks the binding as not a singleton, so each get() returns a fresh plugin.
    super("com.ua.telrovik.map.plugin.google.BaseGoogleMapPlugin", "members/com.ua.telrovik.map.plugin.google.BaseGoogleMapPlugin", false, BaseGoogleMapPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", BaseGoogleMapPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes nothing, so only the members set receives the Context binding.
    injectMembersBindings.add(context);
  }

  @Override
  public BaseGoogleMapPlugin get() {
    BaseGoogleMapPlugin result = new BaseGoogleMapPlugin();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseGoogleMapPlugin object) {
    // Throws NullPointerException if attach has not resolved the binding yet.
    object.context = context.get();
  }
}
