/*
 * A Dagger binding for ChallengeSelectFriendsActivity. attach resolves bindings for the event bus,
 * the user manager and the friendships loader callbacks, plus BaseActivity's members injector.
 * getDependencies reports all four as members-injection dependencies and none as construction
 * dependencies, because get only calls the no-argument constructor. get then runs injectMembers,
 * which assigns the three fields in order before handing the object to the base class's injector.
 * attach must run before either get or injectMembers.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengeSelectFriendsActivity$$InjectAdapter extends Binding<ChallengeSelectFriendsActivity> implements MembersInjector<ChallengeSelectFriendsActivity>, Provider<ChallengeSelectFriendsActivity> {
  private Binding<EventBus> eventBusAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<GetFriendshipsLoaderCallbacks> friendshipCallbacksAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public ChallengeSelectFriendsActivity$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call builds a new activity.
    super("com.ua.telrovik.challenges.activites.ChallengeSelectFriendsActivity", "members/com.ua.telrovik.challenges.activites.ChallengeSelectFriendsActivity", false, ChallengeSelectFriendsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", ChallengeSelectFriendsActivity.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", ChallengeSelectFriendsActivity.class, getClass().getClassLoader());
    friendshipCallbacksAdapter = (Binding<GetFriendshipsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks", ChallengeSelectFriendsActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass field injector, which runs on the same instance
    // after this class's fields are set.
    baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", ChallengeSelectFriendsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing all four lets the linker check the whole set before any injection happens.
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(friendshipCallbacksAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public ChallengeSelectFriendsActivity get() {
    ChallengeSelectFriendsActivity result = new ChallengeSelectFriendsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeSelectFriendsActivity object) {
    // Each field gets whatever instance its binding supplies at injection time.
    object.mEventBus = eventBusAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.mFriendshipCallbacks = friendshipCallbacksAdapter.get();
    // The base class fields are injected last.
    baseActivityAdapter.injectMembers(object);
  }

}
