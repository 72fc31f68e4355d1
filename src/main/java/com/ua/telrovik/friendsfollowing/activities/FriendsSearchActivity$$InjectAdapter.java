/*
 * Dagger binding that builds FriendsSearchActivity instances and fills their injected members.
 * attach must run first, because it resolves the loader-callbacks binding and the members binding
 * of BaseAppCompatActivity. getDependencies then reports both as members-only dependencies.
 * injectMembers sets the callbacks field and then hands the object to the base class binding for
 * its own fields.
 */
package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FriendsSearchActivity$$InjectAdapter extends Binding<FriendsSearchActivity> implements MembersInjector<FriendsSearchActivity>, Provider<FriendsSearchActivity> {
  private Binding<GetSearchedFriendsLoaderCallbacks> callbacksProvider;
  private Binding<BaseAppCompatActivity> baseActivityProvider;

  public FriendsSearchActivity$$InjectAdapter() {
    // The first key is used for providing instances and the second for injecting members; false
    // marks the binding as not a singleton.
    super("com.ua.telrovik.friendsfollowing.activities.FriendsSearchActivity", "members/com.ua.telrovik.friendsfollowing.activities.FriendsSearchActivity", false, FriendsSearchActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    callbacksProvider = (Binding<GetSearchedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", FriendsSearchActivity.class, getClass().getClassLoader());
    baseActivityProvider = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", FriendsSearchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(callbacksProvider);
    injectMembersBindings.add(baseActivityProvider);
  }

  @Override
  public FriendsSearchActivity get() {
    FriendsSearchActivity result = new FriendsSearchActivity();
    // A new activity is built on every call and filled before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FriendsSearchActivity object) {
    object.mSearchFriendsCallback = callbacksProvider.get();
    baseActivityProvider.injectMembers(object);
  }

}
