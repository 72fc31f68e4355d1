package com.ua.telrovik.observables;

import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.ua.telrovik.observables.BaseDataSourceCallable}
 */
public final class BaseDataSourceCallable$$InjectAdapter extends Binding<Object> implements MembersInjector<Object> {
  /**
   * Filled by attach() and read in injectMembers(), so attach() must run first.
   */
  private Binding<DataSourceManager> dataSourceManager;

  public BaseDataSourceCallable$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing instance and
    // never constructs one.
    super(null, "members/com.ua.telrovik.observables.BaseDataSourceCallable", false, BaseDataSourceCallable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // This is the only dependency. Other classes' bindings reach it through their supertype
    // request.
    dataSourceManager = (Binding<DataSourceManager>) linker.requestBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", BaseDataSourceCallable.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataSourceManager);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(Object object) {
    BaseDataSourceCallable target = (BaseDataSourceCallable)object;
    // Assigns a field declared in the superclass, so subclasses need no code of their own for it.
    target.dataSourceManager = dataSourceManager.get();
  }

}
