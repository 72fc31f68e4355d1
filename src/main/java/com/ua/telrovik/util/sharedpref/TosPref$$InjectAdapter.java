/*
 * Dagger binding that builds TosPref and injects its application Context field. attach must run
 * first, because it resolves the Context binding from the Linker. get then constructs a TosPref
 * and passes it to injectMembers, which reads that binding.
 */
package com.ua.telrovik.util.sharedpref;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TosPref$$InjectAdapter extends Binding<TosPref> implements MembersInjector<TosPref>, Provider<TosPref> {
  private Binding<Context> context;

  public TosPref$$InjectAdapter() {
    super("com.ua.telrovik.util.sharedpref.TosPref", "members/com.ua.telrovik.util.sharedpref.TosPref", true, TosPref.class);
  }
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key pairs the ForApplication qualifier with the Context type, so only the
    // application-qualified Context can satisfy this request.
    context = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", TosPref.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }
  @Override
  public TosPref get() {
    TosPref result = new TosPref();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(TosPref object) {
    object.context = context.get();
  }
}
