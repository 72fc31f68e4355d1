/*
 * Fills the @Inject fields of GetSuggestedFollowingLoader from the object graph. attach looks up
 * the needed bindings, getDependencies reports them, and injectMembers uses them, so attach must
 * run first because both adapter fields stay null until it does. The Ua field is set first, and
 * then the BaseLoader members binding fills the fields the superclass declares.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetSuggestedFollowingLoader$$InjectAdapter extends Binding<GetSuggestedFollowingLoader> implements MembersInjector<GetSuggestedFollowingLoader> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  public GetSuggestedFollowingLoader$$InjectAdapter() {
    // A null provide key means this binding can only inject an instance made elsewhere, as the
    // loader's own constructor does; it cannot create one.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoader", false, GetSuggestedFollowingLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetSuggestedFollowingLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetSuggestedFollowingLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(baseLoaderAdapter);
  }

  @Override
  public void injectMembers(GetSuggestedFollowingLoader object) {
    object.mUaSdk = uaSdkAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
