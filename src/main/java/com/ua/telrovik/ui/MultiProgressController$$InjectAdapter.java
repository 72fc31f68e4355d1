package com.ua.telrovik.ui;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * @generated
 */
public final class MultiProgressController$$InjectAdapter extends Binding
    implements Provider {
  private Binding<Context> contextBinding;

  public MultiProgressController$$InjectAdapter() {
    super("com.ua.telrovik.ui.MultiProgressController", "members/com.ua.telrovik.ui.MultiProgressController", false, MultiProgressController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", MultiProgressController.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the transitive dependencies of a member of injection.
   */
  @Override
  public void getDependencies(Set getBindings, Set classesToLink) {
    getBindings.add(contextBinding);
  }

  /**
   * Creates and fully injects a new instance.
   */
  @Override
  public MultiProgressController get() {
    MultiProgressController result = new MultiProgressController(contextBinding.get());
    return result;
  }
}
