package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity}.
 */
public final class ChallengeTypePickerActivity$$InjectAdapter extends Binding<com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity>
    implements Provider<com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity>, MembersInjector<com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity> {
  /**
   * Filled in by attach() and null until the linker has run.
   */
  private Binding<ILogWorkoutParser> workoutParserAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public ChallengeTypePickerActivity$$InjectAdapter() {
    // The second key is the members-injection key. The false flag marks this binding as not a
    // singleton, so each get() builds a new instance.
    super("com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity", "members/" + "com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity", false, ChallengeTypePickerActivity.class);
  }

  /**
   * Links the bindings this binding depends on.
   *
   * @param linker the linker this adapter is linked with, used to link dependencies.
   */
  @Override public void attach(Linker linker) {
    workoutParserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", ChallengeTypePickerActivity.class, getClass().getClassLoader());
    // The false flag lets BaseActivity have no injectable members of its own.
    baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", ChallengeTypePickerActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides this binding's direct dependencies.
   *
   * @param getBindings a sink for this binding's direct dependencies.
   * @param injectMembersBindings a sink for this binding's direct injections.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as member injections so the graph checks them before
    // injectMembers runs.
    injectMembersBindings.add(workoutParserAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override public ChallengeTypePickerActivity get() {
    ChallengeTypePickerActivity result = new ChallengeTypePickerActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * @param object Any instance of {@link com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity}.
   */
  @Override public void injectMembers(ChallengeTypePickerActivity object) {
    // This class's own field is set first, then the superclass members are injected.
    object.mWorkoutParser = workoutParserAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }
}
