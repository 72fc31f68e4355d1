package com.ua.telrovik.friendsfollowing.model;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding is a configured mapping for a key. This instance is associated
 * with {@code members/com.ua.telrovik.friendsfollowing.model.FollowItem}.
 */
public final class FollowItem$$InjectAdapter extends Binding<FollowItem> implements MembersInjector<FollowItem> {
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseFollowItem> baseBinding;

  /**
   * Creates a binding for {@code members/com.ua.telrovik.friendsfollowing.model.FollowItem}.
   */
  public FollowItem$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing FollowItem
    // and never constructs one.
    super(null, "members/com.ua.telrovik.friendsfollowing.model.FollowItem", false, FollowItem.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker to request bindings from.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FollowItem.class,
        getClass().getClassLoader());
    // With mustHaveInjections false and library true, the BaseFollowItem members binding resolves
    // even though that class declares no injected fields.
    baseBinding = (Binding<BaseFollowItem>) linker.requestBinding("members/com.ua.telrovik.friendsfollowing.model.BaseFollowItem",
        FollowItem.class, getClass().getClassLoader(), false, true);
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
  public void injectMembers(FollowItem object) {
    // This class's own field is set first, then the superclass members are injected.
    object.mUserManager = userManagerBinding.get();
    baseBinding.injectMembers(object);
  }
}
