package com.ua.telrovik.time;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's dependencies.
 * @generated
 */
public final class NtpSystemTime$$InjectAdapter extends Binding
    implements MembersInjector {
  private Binding<Context> contextBinding;

  public NtpSystemTime$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.time.NtpSystemTime", false, NtpSystemTime.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding(
        "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", 
        NtpSystemTime.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the transitive dependencies of a member of injection.
   */
  @Override
  public void getDependencies(Set getBindings, Set classesToLink) {
    classesToLink.add(contextBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(Object object) {
    ((NtpSystemTime) object).appContext = contextBinding.get();
  }
}
