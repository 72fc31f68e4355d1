/*
 * Dagger binding for GoogleMapBlurPlugin, which has its own application-qualified Context field
 * besides the inherited one. attach requests the Context binding and the members-only binding of
 * BaseGoogleMapPlugin. injectMembers sets this class's field and then delegates to the supertype
 * binding to fill the inherited field. get builds a new instance and runs the same injection.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoogleMapBlurPlugin$$InjectAdapter extends Binding<GoogleMapBlurPlugin> implements MembersInjector<GoogleMapBlurPlugin>, Provider<GoogleMapBlurPlugin> {
  private Binding<Context> context;
  private Binding<BaseGoogleMapPlugin> supertype;

  public GoogleMapBlurPlugin$$InjectAdapter() {
    super("com.ua.telrovik.map.plugin.google.GoogleMapBlurPlugin", "members/com.ua.telrovik.map.plugin.google.GoogleMapBlurPlugin", false, GoogleMapBlurPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", GoogleMapBlurPlugin.class, getClass().getClassLoader());
    // The members key asks only for field injection of the parent class, not for its construction.
    supertype = (Binding<BaseGoogleMapPlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.google.BaseGoogleMapPlugin", GoogleMapBlurPlugin.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    // Both bindings are needed for member injection, and the no-argument constructor adds nothing
    // to getBindings.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GoogleMapBlurPlugin get() {
    GoogleMapBlurPlugin result = new GoogleMapBlurPlugin();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoogleMapBlurPlugin object) {
    object.context = context.get();
    // Subclass field first, then the parent's; they are separate fields, so both end up set.
    supertype.injectMembers(object);
  }
}
