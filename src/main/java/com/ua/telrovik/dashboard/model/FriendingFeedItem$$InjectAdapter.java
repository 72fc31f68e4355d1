/*
 * Dagger member-injection binding for FriendingFeedItem. attach resolves the photo manager, the
 * SDK and BaseFeedItem's members binding. injectMembers fills the two own fields and then
 * delegates to the superclass binding, so inherited fields are injected too.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger generated class to inject variables.
 * 
 * This class should not be edited by hand.
 */
public final class FriendingFeedItem$$InjectAdapter extends Binding<FriendingFeedItem> implements MembersInjector<FriendingFeedItem> {
  private Binding<UserProfilePhotoManager> profilePhotoManagerAdapter;
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseFeedItem> baseFeedItemAdapter;

  @Override
  public void injectMembers(FriendingFeedItem object) {
    object.mUserProfilePhotoManager = profilePhotoManagerAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();
    // Inherited fields are filled through BaseFeedItem's own members binding after the subclass
    // fields.
    baseFeedItemAdapter.injectMembers(object);
  }

  public FriendingFeedItem$$InjectAdapter() {
    // There is no provide key, so the graph can only inject into existing instances.
    super(null, "members/com.ua.telrovik.dashboard.model.FriendingFeedItem", false, FriendingFeedItem.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    profilePhotoManagerAdapter = (Binding<UserProfilePhotoManager>)linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", FriendingFeedItem.class, getClass().getClassLoader());
    uaSdkAdapter = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", FriendingFeedItem.class, getClass().getClassLoader());
    // Requests BaseFeedItem by its members key, so the superclass's fields are handled by its own
    // binding.
    baseFeedItemAdapter = (Binding<BaseFeedItem>)linker.requestBinding("members/com.ua.telrovik.dashboard.model.BaseFeedItem", FriendingFeedItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set get, Set injectMembers) {
    injectMembers.add(profilePhotoManagerAdapter);
    injectMembers.add(uaSdkAdapter);
    // All three bindings are reported as member-injection dependencies.
    injectMembers.add(baseFeedItemAdapter);
  }

}
