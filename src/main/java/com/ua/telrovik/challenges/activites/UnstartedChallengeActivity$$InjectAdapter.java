/*
 * Fills the @Inject fields of an UnstartedChallengeActivity from the object graph. attach resolves
 * a UserManager binding and the members binding of BaseActivity, and getDependencies reports both
 * for graph checks. injectMembers sets mUserManager, then lets the BaseActivity binding fill the
 * inherited fields. attach must run before injectMembers, or the adapter fields are still null.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UnstartedChallengeActivity$$InjectAdapter extends Binding<UnstartedChallengeActivity> implements MembersInjector<UnstartedChallengeActivity> {
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public UnstartedChallengeActivity$$InjectAdapter() {
    // A null provide key means this binding injects into an existing activity but never constructs
    // one; false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.challenges.activites.UnstartedChallengeActivity", false, UnstartedChallengeActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", UnstartedChallengeActivity.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets this supertype binding resolve even when
    // BaseActivity declares no @Inject fields.
    baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", UnstartedChallengeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public void injectMembers(UnstartedChallengeActivity object) {
    object.mUserManager = userManagerAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }

}
