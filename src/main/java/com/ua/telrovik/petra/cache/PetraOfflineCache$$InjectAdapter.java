package com.ua.telrovik.petra.cache;

import android.content.Context;

import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representation of injection and instantiation for the
 * class {@link PetraOfflineCache}.
 *
 */
public final class PetraOfflineCache$$InjectAdapter extends Binding<PetraOfflineCache> implements MembersInjector<PetraOfflineCache>, Provider<PetraOfflineCache> {
  private Binding<Ua> uaBinding;
  private Binding<Context> contextBinding;

  /**
   * Creates a new binding to {@link PetraOfflineCache}.
   */
  public PetraOfflineCache$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so each get() creates a new cache object.
    super("com.ua.telrovik.petra.cache.PetraOfflineCache", "members/com.ua.telrovik.petra.cache.PetraOfflineCache", false, PetraOfflineCache.class);
  }

  /**
   * Links to dependencies of {@link PetraOfflineCache}.
   */
  @Override
  public void attach(Linker linker) {
    uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", PetraOfflineCache.class, getClass().getClassLoader());
    // The key carries the ForApplication qualifier prefix and must match the annotation on the
    // context field.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", PetraOfflineCache.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies of {@link PetraOfflineCache} to
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes no arguments, so only the members bindings are dependencies.
    injectMembersBindings.add(uaBinding);
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Instantiates a new instance of {@link PetraOfflineCache}.
   * Injects its dependencies.
   */
  @Override
  public PetraOfflineCache get() {
    // The constructor already injects itself, and injectMembers then assigns the same fields a
    // second time.
    PetraOfflineCache result = new PetraOfflineCache();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the dependencies of {@code object}.
   */
  @Override
  public void injectMembers(PetraOfflineCache object) {
    object.ua = uaBinding.get();
    object.context = contextBinding.get();
  }
}
