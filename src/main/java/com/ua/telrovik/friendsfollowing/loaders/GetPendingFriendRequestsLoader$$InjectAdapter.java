/*
 * Injects the fields of an existing GetPendingFriendRequestsLoader through Dagger. attach()
 * resolves a UserManager binding and a members-injection binding for BaseLoader. getDependencies()
 * adds both to the injection-time dependency set. injectFields() assigns mUserManager and then
 * runs the BaseLoader binding on the same object so the superclass fields are set as well. The
 * adapter fields are null until attach() runs, so it has to be called before injectMembers().
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<GetPendingFriendRequestsLoader>} implementation which injects the
 * annotated fields in GetPendingFriendRequestsLoader.
 */
public final class GetPendingFriendRequestsLoader$$InjectAdapter extends Binding<GetPendingFriendRequestsLoader> implements MembersInjector<GetPendingFriendRequestsLoader> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override
  public void injectMembers(GetPendingFriendRequestsLoader object) {
    injectFields(object);
  }

  public GetPendingFriendRequestsLoader$$InjectAdapter() {
    // Because the provide key is null, the binding only injects members into an object it receives
    // and never constructs one.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoader", false, GetPendingFriendRequestsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetPendingFriendRequestsLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetPendingFriendRequestsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(userManagerAdapter);
    set1.add(baseLoaderAdapter);
  }

  public void injectFields(GetPendingFriendRequestsLoader object) {
    object.mUserManager = userManagerAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
