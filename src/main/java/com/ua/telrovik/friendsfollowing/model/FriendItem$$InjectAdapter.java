package com.ua.telrovik.friendsfollowing.model;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding is a configured mapping for a key. This instance is associated
 * with {@code members/com.ua.telrovik.friendsfollowing.model.FriendItem}.
 */
public final class FriendItem$$InjectAdapter extends Binding<FriendItem> implements MembersInjector<FriendItem> {
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseFriendItem> baseBinding;

  /**
   * Creates a binding for {@code members/com.ua.telrovik.friendsfollowing.model.FriendItem}.
   */
  public FriendItem$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing FriendItem
    // and never constructs one.
    super(null, "members/com.ua.telrovik.friendsfollowing.model.FriendItem", false, FriendItem.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker to request bindings from.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FriendItem.class,
        getClass().getClassLoader());
    // With mustHaveInjections false and library true, the BaseFriendItem members binding resolves
    // even though that class declares no injected fields.
    baseBinding = (Binding<BaseFriendItem>) linker.requestBinding("members/com.ua.telrovik.friendsfollowing.model.BaseFriendItem",
        FriendItem.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this adapter depends on to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseBinding);
  }

  /**
   * Injects the members of {@code object}.
   *
   * @param object the instance to inject into.
   */
  @Override
  public void injectMembers(FriendItem object) {
    // This class's own field is set first, then the superclass members are injected.
    object.mUserManager = userManagerBinding.get();
    baseBinding.injectMembers(object);
  }

}
