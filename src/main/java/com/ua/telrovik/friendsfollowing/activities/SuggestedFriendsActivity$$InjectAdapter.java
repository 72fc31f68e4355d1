/*
 * Dependency binding that creates SuggestedFriendsActivity and fills in its injected fields.
 * attach asks the linker for the two loader-callback bindings and for the members binding of the
 * base activity. getDependencies then reports all three as members dependencies. get constructs an
 * instance with the no-arg constructor and passes it to injectMembers. That method sets the two
 * callbacks and then hands the object to the base binding for any superclass fields.
 */
package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SuggestedFriendsActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Injecting the no-arg constructor.
 * <li>Delegating to the superclass for superclass @Injected fields.
 * </ul>
 */
public final class SuggestedFriendsActivity$$InjectAdapter extends Binding<SuggestedFriendsActivity>
    implements MembersInjector<SuggestedFriendsActivity>, Provider<SuggestedFriendsActivity> {
  /**
   * Filled in attach; every binding is null until the linker has called attach.
   */
  private Binding<GetSearchedFriendsLoaderCallbacks> searchCallbacksAdapter;
  private Binding<GetSuggestedFriendsLoaderCallbacks> suggestedCallbacksAdapter;
  private Binding<BaseSuggestedFriendsFollowingActivity> baseAdapter;

  /**
   * The first key is used to provide the type and the second, prefixed with members/, to inject
   * into an existing instance. The false marks the binding as not a singleton.
   */
  public SuggestedFriendsActivity$$InjectAdapter() {
    super("com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity", "members/com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity", false, SuggestedFriendsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    searchCallbacksAdapter = (Binding<GetSearchedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", SuggestedFriendsActivity.class, getClass().getClassLoader());
    suggestedCallbacksAdapter = (Binding<GetSuggestedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks", SuggestedFriendsActivity.class, getClass().getClassLoader());
    // The base activity is requested by its members/ key, so it only injects fields into an
    // existing object and never constructs one.
    baseAdapter = (Binding<BaseSuggestedFriendsFollowingActivity>) linker.requestBinding("members/com.ua.telrovik.friendsfollowing.activities.BaseSuggestedFriendsFollowingActivity", SuggestedFriendsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve annotated member and satisfy Dagger's injection requirements.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the direct dependency set, because injection
    // here is done only by field assignment.
    injectMembersBindings.add(searchCallbacksAdapter);
    injectMembersBindings.add(suggestedCallbacksAdapter);
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public SuggestedFriendsActivity get() {
    // A fresh instance is built for each call, so no activity is shared between requests.
    SuggestedFriendsActivity result = new SuggestedFriendsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedFriendsActivity object) {
    // The subclass's own fields are set first, then the base binding fills fields declared in the
    // superclass.
    object.mSearchFriendsCallback = searchCallbacksAdapter.get();
    object.mSuggestedFriendsCallbacks = suggestedCallbacksAdapter.get();
    baseAdapter.injectMembers(object);
  }
}
