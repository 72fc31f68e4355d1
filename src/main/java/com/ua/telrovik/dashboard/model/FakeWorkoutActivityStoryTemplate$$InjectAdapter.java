/*
 * Dagger member-injection binding for FakeWorkoutActivityStoryTemplate. attach looks up the parser
 * and SDK bindings by their keys. injectMembers copies their instances into the template's fields.
 * getDependencies reports both bindings. attach must run before injectMembers, or the adapter
 * fields are still null.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger generated class to inject variables.
 * 
 * This class should not be edited by hand.
 */
public final class FakeWorkoutActivityStoryTemplate$$InjectAdapter extends Binding<FakeWorkoutActivityStoryTemplate> implements MembersInjector<FakeWorkoutActivityStoryTemplate> {
  private Binding<ILogWorkoutParser> workoutParserAdapter;
  private Binding<Ua> uaSdkAdapter;

  @Override
  public void injectMembers(FakeWorkoutActivityStoryTemplate object) {
    // The parser is injected here because the template's constructor calls it right after its
    // inject call.
    object.mWorkoutParser = workoutParserAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();

  }

  public FakeWorkoutActivityStoryTemplate$$InjectAdapter() {
    // There is no provide key, only a members key, so the graph can inject into an existing
    // template but cannot supply one as a dependency.
    super(null, "members/com.ua.telrovik.dashboard.model.FakeWorkoutActivityStoryTemplate", false, FakeWorkoutActivityStoryTemplate.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    workoutParserAdapter = (Binding<ILogWorkoutParser>)linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", FakeWorkoutActivityStoryTemplate.class, getClass().getClassLoader());
    uaSdkAdapter = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", FakeWorkoutActivityStoryTemplate.class, getClass().getClassLoader());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set get, Set injectMembers) {
    // Both bindings are listed only as member-injection dependencies. Nothing is added to the get
    // set.
    injectMembers.add(workoutParserAdapter);
    injectMembers.add(uaSdkAdapter);
  }

}
