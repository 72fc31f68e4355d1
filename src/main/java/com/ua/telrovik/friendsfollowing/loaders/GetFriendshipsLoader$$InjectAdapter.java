/*
 * Injects the fields of an existing GetFriendshipsLoader through Dagger. attach() looks up a
 * binding for UserManager and a members-injection binding for BaseLoader. getDependencies() lists
 * both as dependencies needed only at injection time. injectFields() assigns mUserManager and then
 * hands the same object to the BaseLoader binding so the superclass fields are filled too.
 * attach() must run first, because both adapter fields are null until it does.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<GetFriendshipsLoader>} implementation which injects the
 * annotated fields in GetFriendshipsLoader.
 */
public final class GetFriendshipsLoader$$InjectAdapter extends Binding<GetFriendshipsLoader> implements MembersInjector<GetFriendshipsLoader> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override
  public void injectMembers(GetFriendshipsLoader object) {
    injectFields(object);
  }

  public GetFriendshipsLoader$$InjectAdapter() {
    // With no provide key, this binding can only inject an object it is given and never constructs
    // a GetFriendshipsLoader.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoader", false, GetFriendshipsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetFriendshipsLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetFriendshipsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(userManagerAdapter);
    set1.add(baseLoaderAdapter);
  }

  public void injectFields(GetFriendshipsLoader object) {
    object.mUserManager = userManagerAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
