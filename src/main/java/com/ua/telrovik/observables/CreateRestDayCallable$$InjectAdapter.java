package com.ua.telrovik.observables;

import com.ua.zenvenix.restday.RestDayManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.ua.telrovik.observables.CreateRestDayCallable}
 */
public final class CreateRestDayCallable$$InjectAdapter extends Binding<Object> implements MembersInjector<Object> {
  private Binding<RestDayManager> restDayManager;
  private Binding<BaseDataSourceCallable> supertype;

  public CreateRestDayCallable$$InjectAdapter() {
    // The provide key is null, so instances are built with new and injected, not obtained from the
    // graph.
    super(null, "members/com.ua.telrovik.observables.CreateRestDayCallable", false, CreateRestDayCallable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    restDayManager = (Binding<RestDayManager>) linker.requestBinding("com.ua.zenvenix.restday.RestDayManager", CreateRestDayCallable.class, getClass().getClassLoader());
    // The members binding of the superclass, requested so that inherited fields are injected as
    // well.
    supertype = (Binding<BaseDataSourceCallable>) linker.requestBinding("members/com.ua.telrovik.observables.BaseDataSourceCallable", CreateRestDayCallable.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restDayManager);
    // Both bindings must be registered, or the superclass field would not be linked.
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(Object object) {
    CreateRestDayCallable target = (CreateRestDayCallable)object;
    target.restDayManager = restDayManager.get();
    // The own field is set first, then the superclass field. Neither injection reads the other.
    supertype.injectMembers(target);
  }

}
