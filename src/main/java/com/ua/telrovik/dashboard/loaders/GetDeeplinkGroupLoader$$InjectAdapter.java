/*
 * Lets the object graph inject an existing GetDeeplinkGroupLoader. attach resolves bindings for Ua
 * and for BaseLoader's members, and getDependencies registers both so the graph can link them.
 * injectMembers sets mUaSdk, then passes the loader to the BaseLoader binding for its inherited
 * fields.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetDeeplinkGroupLoader$$InjectAdapter extends Binding<GetDeeplinkGroupLoader>
    implements MembersInjector<GetDeeplinkGroupLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetDeeplinkGroupLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoader", false, GetDeeplinkGroupLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", GetDeeplinkGroupLoader.class, getClass().getClassLoader());
    baseLoaderBinding = (Binding<BaseLoader>)linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetDeeplinkGroupLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetDeeplinkGroupLoader object) {
    // Both binding fields are null until attach has run, so calling this before attach throws
    // NullPointerException.
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }
}
