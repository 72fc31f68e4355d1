/*
 * Dagger members-injection binding for the abstract BaseGraphView. attach resolves
 * GraphConversionUtils by its key, and injectMembers stores an instance from that binding in
 * mGraphConversionUtils.
 */
package com.ua.telrovik.graph.view;

import com.ua.telrovik.logworkout.utils.GraphConversionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseGraphView$$InjectAdapter extends Binding<BaseGraphView>
        implements MembersInjector<BaseGraphView> {
  private Binding<GraphConversionUtils> graphConversionUtilsAdapter;

  public BaseGraphView$$InjectAdapter() {
    // No provide key is given, so the graph only injects views that were constructed elsewhere and
    // never creates one.
    super(null, "members/com.ua.telrovik.graph.view.BaseGraphView", false, BaseGraphView.class);
  }

  @Override
  public void attach(Linker linker) {
    graphConversionUtilsAdapter = (Binding<GraphConversionUtils>) linker.requestBinding("com.ua.telrovik.logworkout.utils.GraphConversionUtils", BaseGraphView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(graphConversionUtilsAdapter);
  }

  @Override
  public void injectMembers(BaseGraphView object) {
    object.mGraphConversionUtils = graphConversionUtilsAdapter.get();
  }

}
