/*
 * Injects a friend row in two steps. It sets the row's own UserManager field, then hands the same
 * object to the FriendContactItem members binding so inherited injected fields are filled too.
 * attach resolves both bindings, and getDependencies lists both so the graph can check them before
 * use.
 */
package com.ua.telrovik.challenges.items;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class FriendItem$$InjectAdapter extends Binding<FriendItem>
    implements MembersInjector<FriendItem> {
  private Binding<UserManager> userManager;
  private Binding<FriendContactItem> supertype;

  public FriendItem$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.challenges.items.FriendItem", false, FriendItem.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FriendItem.class, getClass().getClassLoader());
    // The trailing flags let the supertype binding exist even when the supertype has no injected
    // fields of its own.
    supertype = (Binding<FriendContactItem>) linker.requestBinding("members/com.ua.telrovik.challenges.items.FriendContactItem", FriendItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FriendItem object) {
    object.mUserManager = userManager.get();
    supertype.injectMembers(object);
  }

}
