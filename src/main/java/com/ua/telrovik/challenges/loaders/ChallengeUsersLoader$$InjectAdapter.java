/*
 * Fills the mUaSdk field of a group users loader from the object graph, then delegates to the
 * BaseLoader members binding for inherited fields. attach resolves both bindings and must precede
 * injectMembers, and getDependencies reports both so the graph can validate them.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class ChallengeUsersLoader$$InjectAdapter extends Binding<ChallengeUsersLoader>
    implements MembersInjector<ChallengeUsersLoader> {
  private Binding<Ua> mUaSdk;
  private Binding<BaseLoader> supertype;

  public ChallengeUsersLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.challenges.loaders.ChallengeUsersLoader", false, ChallengeUsersLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChallengeUsersLoader.class, getClass().getClassLoader());
    // The last two flags allow the base-class binding to have no injected fields of its own.
    supertype = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ChallengeUsersLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUaSdk);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ChallengeUsersLoader object) {
    // The subclass field is set first, then the same object is passed on for base-class injection.
    object.mUaSdk = mUaSdk.get();
    supertype.injectMembers(object);
  }

}
