/*
 * A Dagger binding that creates a ChallengeRulesActivity and fills in its injected fields. attach
 * resolves the parser binding and the BaseActivity members binding through the Linker.
 * getDependencies reports both of them so the graph can be validated. injectMembers sets mParser
 * and then runs the base class's injector. attach must run before get or injectMembers, because
 * both adapter fields stay null until then.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengeRulesActivity$$InjectAdapter extends Binding<ChallengeRulesActivity> implements MembersInjector<ChallengeRulesActivity>, Provider<ChallengeRulesActivity> {
  private Binding<ILogWorkoutParser> parserAdapter;
  private Binding<BaseActivity> baseActivityAdapter;

  public ChallengeRulesActivity$$InjectAdapter() {
    // The first key is the provide key and the second, prefixed with "members/", is the
    // members-injection key; false means instances are not cached as singletons.
    super("com.ua.telrovik.challenges.activites.ChallengeRulesActivity", "members/com.ua.telrovik.challenges.activites.ChallengeRulesActivity", false, ChallengeRulesActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    parserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", ChallengeRulesActivity.class, getClass().getClassLoader());
    // The "members/" key requests BaseActivity's field injector rather than a provider for it, so
    // the superclass's fields are filled on the same object.
    baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", ChallengeRulesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(parserAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public ChallengeRulesActivity get() {
    ChallengeRulesActivity result = new ChallengeRulesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeRulesActivity object) {
    // This class's field is assigned before the superclass's injection runs.
    object.mParser = parserAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }

}
