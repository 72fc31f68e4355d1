package com.ua.telrovik.ui;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 * @generated
 */
public final class ParallaxBackground$$InjectAdapter extends Binding
    implements MembersInjector, Provider {
  private Binding<Context> contextBinding;

  public ParallaxBackground$$InjectAdapter() {
    super("com.ua.telrovik.ui.ParallaxBackground", "members/com.ua.telrovik.ui.ParallaxBackground", false, ParallaxBackground.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", ParallaxBackground.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the transitive dependencies of a member of injection.
   */
  @Override
  public void getDependencies(Set getBindings, Set classesToLink) {
    classesToLink.add(contextBinding);
  }

  /**
   * Creates and fully injects a new instance.
   */
  @Override
  public ParallaxBackground get() {
    ParallaxBackground result = new ParallaxBackground();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(Object object) {
    ((ParallaxBackground) object).context = contextBinding.get();
  }
}
