package com.ua.telrovik.dataprivacy;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link PermissionsManager} instances and
 * injects their annotated fields.
 */
public final class PermissionsManager$$InjectAdapter extends Binding<PermissionsManager> implements Provider<PermissionsManager>, MembersInjector<PermissionsManager> {
  private Binding<android.content.Context> context;

  public PermissionsManager$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching @Singleton, so the graph keeps one
    // instance.
    super("com.ua.telrovik.dataprivacy.PermissionsManager", "members/com.ua.telrovik.dataprivacy.PermissionsManager", true, PermissionsManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so the application Context is bound; it must
    // match that qualifier's string form exactly.
    context = (Binding<android.content.Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", PermissionsManager.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public PermissionsManager get() {
    PermissionsManager result = new PermissionsManager();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to add dependencies to the ObjectGraph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // context is field-injected, so it is listed as a members-injection dependency.
    injectMembersBindings.add(context);
  }

  /**
   * Injects instances of this type
   */
  @Override
  public void injectMembers(PermissionsManager object) {
    object.context = context.get();
  }

}
