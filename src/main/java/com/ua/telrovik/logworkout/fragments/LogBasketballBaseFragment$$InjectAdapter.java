/*
 * Dagger member-injection binding for LogBasketballBaseFragment. attach gets two bindings from the
 * linker, getDependencies reports them to the graph, and injectMembers uses them to fill a
 * fragment that already exists. attach must run before injectMembers, because both adapter fields
 * are null until then.
 */
package com.ua.telrovik.logworkout.fragments;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LogBasketballBaseFragment$$InjectAdapter extends Binding<LogBasketballBaseFragment> implements MembersInjector<LogBasketballBaseFragment> {
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<AbstractLogWorkoutFragment> parentAdapter;

  public LogBasketballBaseFragment$$InjectAdapter() {
    // The key is for members only and there is no provide key, so this binding only injects into
    // instances made elsewhere and is not a singleton.
    super(null, "members/com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment", false, LogBasketballBaseFragment.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LogBasketballBaseFragment.class, getClass().getClassLoader());
    parentAdapter = (Binding<AbstractLogWorkoutFragment>) linker.requestBinding("members/com.ua.telrovik.logworkout.fragments.AbstractLogWorkoutFragment", LogBasketballBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectTypeBindings) {
    injectTypeBindings.add(sharedPreferencesAdapter);
    injectTypeBindings.add(parentAdapter);
  }

  @Override public void injectMembers(LogBasketballBaseFragment object) {
    object.mSharedPreferences = sharedPreferencesAdapter.get();
    // This runs after the field on this class is set, and hands the same object to the
    // superclass's binding so inherited injected fields are filled too.
    parentAdapter.injectMembers(object);
  }

}
