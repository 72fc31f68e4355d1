package com.ua.telrovik.challenges.adapters;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger Adapter for com.ua.telrovik.challenges.adapters.ChallengesTalkbackAdapter
 */
public final class ChallengesTalkbackAdapter$$InjectAdapter extends Binding<ChallengesTalkbackAdapter> implements MembersInjector<ChallengesTalkbackAdapter> {
  /**
   * Resolved in attach and read only when injectMembers runs.
   */
  private Binding<UserManager> userManager;

  public ChallengesTalkbackAdapter$$InjectAdapter() {
    // A null provider key makes this a members-only binding: the graph can fill fields of an
    // existing adapter but cannot construct one.
    super(null, "members/com.ua.telrovik.challenges.adapters.ChallengesTalkbackAdapter", false, ChallengesTalkbackAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", ChallengesTalkbackAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependency information for linking.
   */
  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> yourDependencies) {
    yourDependencies.add(userManager);
  }

  /**
   * Used internally to inject fields corresponding to the
   * injection points requested at link time.
   */
  @Override public void injectMembers(ChallengesTalkbackAdapter object) {
    // This is called by the graph injection in the adapter's constructor.
    object.userManager = userManager.get();
  }

}
