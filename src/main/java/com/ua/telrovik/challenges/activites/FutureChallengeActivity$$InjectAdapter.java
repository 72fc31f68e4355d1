package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.ua.telrovik.challenges.activites.FutureChallengeActivity}.
 */
public final class FutureChallengeActivity$$InjectAdapter extends Binding<com.ua.telrovik.challenges.activites.FutureChallengeActivity>
    implements Provider<com.ua.telrovik.challenges.activites.FutureChallengeActivity>, MembersInjector<com.ua.telrovik.challenges.activites.FutureChallengeActivity> {
  /**
   * All three bindings are filled in by attach() and are null until the linker has run.
   */
  private Binding<ChallengeUserImagesLoaderCallbacks> challengeImagesLoaderAdapter;
  private Binding<Ua> uaSdkAdapter;
  private Binding<UnstartedChallengeActivity> unstartedActivityAdapter;

  public FutureChallengeActivity$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() builds a new activity.
    super("com.ua.telrovik.challenges.activites.FutureChallengeActivity", "members/" + "com.ua.telrovik.challenges.activites.FutureChallengeActivity", false, FutureChallengeActivity.class);
  }

  /**
   * Links the bindings this binding depends on.
   *
   * @param linker the linker this adapter is linked with, used to link dependencies.
   */
  @Override public void attach(Linker linker) {
    challengeImagesLoaderAdapter = (Binding<ChallengeUserImagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks", FutureChallengeActivity.class, getClass().getClassLoader());
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", FutureChallengeActivity.class, getClass().getClassLoader());
    // The false flag lets UnstartedChallengeActivity have no injectable members of its own.
    unstartedActivityAdapter = (Binding<UnstartedChallengeActivity>) linker.requestBinding("members/com.ua.telrovik.challenges.activites.UnstartedChallengeActivity", FutureChallengeActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides this binding's direct dependencies.
   *
   * @param getBindings a sink for this binding's direct dependencies.
   * @param injectMembersBindings a sink for this binding's direct injections.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are reported as member injections so the graph checks them before
    // injectMembers runs.
    injectMembersBindings.add(challengeImagesLoaderAdapter);
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(unstartedActivityAdapter);
  }

  @Override public FutureChallengeActivity get() {
    FutureChallengeActivity result = new FutureChallengeActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * @param object Any instance of {@link com.ua.telrovik.challenges.activites.FutureChallengeActivity}.
   */
  @Override public void injectMembers(FutureChallengeActivity object) {
    // This class's own fields are set first, then the superclass members are injected.
    object.mUserImagesLoaderCallbacks = challengeImagesLoaderAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();
    unstartedActivityAdapter.injectMembers(object);
  }
}
