/*
 * Sets mUaSdk on a GetSuggestedFriendsLoader from the object graph, then passes the same object to
 * the BaseLoader members binding so the superclass fields are filled too. attach has to be called
 * before getDependencies or injectMembers, because it is what assigns both adapter fields.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetSuggestedFriendsLoader$$InjectAdapter extends Binding<GetSuggestedFriendsLoader> implements MembersInjector<GetSuggestedFriendsLoader> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  public GetSuggestedFriendsLoader$$InjectAdapter() {
    // With no provide key this binding only injects an existing loader; the loader calls the
    // graph's inject on itself from its constructor.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoader", false, GetSuggestedFriendsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetSuggestedFriendsLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetSuggestedFriendsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(baseLoaderAdapter);
  }

  @Override
  public void injectMembers(GetSuggestedFriendsLoader object) {
    object.mUaSdk = uaSdkAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
