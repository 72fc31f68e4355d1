/*
 * Injects the event bus and user manager into a FriendInviteListItem for the object graph. attach
 * must run first to resolve each dependency binding by key, and getDependencies then reports them.
 * injectMembers copies the resolved values into the item's package-private fields, then passes the
 * item to the ListItem members binding for its inherited fields.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link FriendInviteListItem}.
 */
public final class FriendInviteListItem$$InjectAdapter extends Binding<FriendInviteListItem>
    implements MembersInjector<FriendInviteListItem> {
  private Binding<EventBus> mEventBus;
  private Binding<UserManager> mUserManager;
  private Binding<ListItem> supertype;

  public FriendInviteListItem$$InjectAdapter() {
    // The null provide key means this binding only injects members of an existing item and does
    // not create one; it is not a singleton.
    super(null, "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem", false, FriendInviteListItem.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", FriendInviteListItem.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FriendInviteListItem.class, getClass().getClassLoader());
    supertype = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", FriendInviteListItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FriendInviteListItem object) {
    object.mEventBus = mEventBus.get();
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }

}
