package com.ua.telrovik.friendsfollowing.model;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding is a configured mapping for a key. This instance is associated
 * with {@code members/com.ua.telrovik.friendsfollowing.model.SuggestedFollowItem}.
 */
public final class SuggestedFollowItem$$InjectAdapter extends Binding<SuggestedFollowItem> implements MembersInjector<SuggestedFollowItem> {
  private Binding<UserManager> userManagerBinding;

  /**
   * Creates a binding for {@code members/com.ua.telrovik.friendsfollowing.model.SuggestedFollowItem}.
   */
  public SuggestedFollowItem$$InjectAdapter() {
    // The provide key is null, so instances come only from the constructor and are just
    // member-injected here.
    super(null, "members/com.ua.telrovik.friendsfollowing.model.SuggestedFollowItem", false, SuggestedFollowItem.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   *
   * @param linker the linker to request bindings from.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // No superclass binding is requested because SuggestedFollowItem extends Object directly.
    // injectMembers therefore sets only mUserManager.
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SuggestedFollowItem.class,
        getClass().getClassLoader());
  }

  /**
   * Adds the bindings this adapter depends on to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerBinding);
  }

  /**
   * Injects the members of {@code object}.
   *
   * @param object the instance to inject into.
   */
  @Override
  public void injectMembers(SuggestedFollowItem object) {
    object.mUserManager = userManagerBinding.get();
  }
}
