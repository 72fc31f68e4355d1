/*
 * Dagger members-injection binding for AggregatesLoader. It sets the mUaSdk field, then hands the
 * same object to the BaseLoader members binding so the superclass's fields are injected too.
 * attach must link both bindings before injectMembers runs, and getDependencies reports both of
 * them.
 */
package com.ua.telrovik.graph.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AggregatesLoader$$InjectAdapter extends Binding<AggregatesLoader>
        implements MembersInjector<AggregatesLoader> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  public AggregatesLoader$$InjectAdapter() {
    // With a null provide key the graph never constructs AggregatesLoader here. It only injects
    // objects built elsewhere, as the loader's own constructor does.
    super(null, "members/com.ua.telrovik.graph.loaders.AggregatesLoader", false, AggregatesLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", AggregatesLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", AggregatesLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(baseLoaderAdapter);
  }

  @Override
  public void injectMembers(AggregatesLoader object) {
    object.mUaSdk = uaSdkAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }

}
