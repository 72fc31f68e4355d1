/*
 * Fills the injected user manager field of a leaderboard row from the object graph. attach
 * resolves the UserManager binding once, getDependencies reports it for graph checks, and
 * injectMembers copies its current value into the row. attach must run before injectMembers,
 * because the binding field stays null until then.
 */
package com.ua.telrovik.challenges.items;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class ChallengeLeaderboardItem$$InjectAdapter extends Binding<ChallengeLeaderboardItem>
    implements MembersInjector<ChallengeLeaderboardItem> {
  private Binding<UserManager> userManager;

  public ChallengeLeaderboardItem$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.challenges.items.ChallengeLeaderboardItem", false, ChallengeLeaderboardItem.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", ChallengeLeaderboardItem.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
  }

  @Override
  public void injectMembers(ChallengeLeaderboardItem object) {
    object.mUserManager = userManager.get();
  }

}
