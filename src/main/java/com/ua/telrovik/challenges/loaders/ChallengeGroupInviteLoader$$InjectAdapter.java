/*
 * Fills the SDK field of a group invite loader from the object graph, then passes the loader to
 * the BaseLoader members binding so base-class injected fields are set as well. attach must run
 * first to resolve both bindings, and getDependencies exposes them as members-injection
 * dependencies for graph validation.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class ChallengeGroupInviteLoader$$InjectAdapter extends Binding<ChallengeGroupInviteLoader>
    implements MembersInjector<ChallengeGroupInviteLoader> {
  private Binding<Ua> ua;
  private Binding<BaseLoader> supertype;

  /**
   * No provide key is given, so this binding only injects members of an existing loader and is not
   * a singleton.
   */
  public ChallengeGroupInviteLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.challenges.loaders.ChallengeGroupInviteLoader", false, ChallengeGroupInviteLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChallengeGroupInviteLoader.class, getClass().getClassLoader());
    supertype = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ChallengeGroupInviteLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(ua);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ChallengeGroupInviteLoader object) {
    object.ua = ua.get();
    supertype.injectMembers(object);
  }

}
