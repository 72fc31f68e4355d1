/*
 * Supplies the injection binding that fills the four injected fields of SaveUserCallable. attach
 * must run first: it asks the Linker for a binding for each dependency by its key and stores them
 * in fields. getDependencies reports those same bindings as members-injection dependencies for the
 * graph. injectMembers then copies each binding's value into the matching field of the target
 * object. The binding fields stay null until attach runs, so injectMembers before linking ends in
 * a NullPointerException.
 */
package com.ua.telrovik.settings;

import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SaveUserCallable$$InjectAdapter extends Binding<SaveUserCallable> implements MembersInjector<SaveUserCallable> {
  private Binding<UserManager> userManager;
  private Binding<Petra> petra;
  private Binding<PetraManager> petraManager;
  private Binding<SharedPreferencesUtils> sharedPreferencesUtils;

  public SaveUserCallable$$InjectAdapter() {
    // The provide key is null and only a "members/" key is given, so this binding fills fields of
    // an existing object rather than constructing one.
    super(null, "members/com.ua.telrovik.settings.SaveUserCallable", false, SaveUserCallable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name, and SaveUserCallable is named as
    // the class that requires it.
    userManager = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", SaveUserCallable.class, getClass().getClassLoader());
    petra = (Binding<Petra>)linker.requestBinding("com.ua.zenvenix.healthbox.device.integration.Petra", SaveUserCallable.class, getClass().getClassLoader());
    petraManager = (Binding<PetraManager>)linker.requestBinding("com.ua.telrovik.petra.PetraManager", SaveUserCallable.class, getClass().getClassLoader());
    sharedPreferencesUtils = (Binding<SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SaveUserCallable.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the injectMembersBindings set is filled, because these dependencies go into fields and
    // not into a constructor.
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(petra);
    injectMembersBindings.add(petraManager);
    injectMembersBindings.add(sharedPreferencesUtils);
  }

  @Override
  public void injectMembers(SaveUserCallable object) {
    // Each value comes from the binding linked in attach.
    object.userManager = userManager.get();
    object.petra = petra.get();
    object.petraManager = petraManager.get();
    object.sharedPreferencesUtils = sharedPreferencesUtils.get();
  }

}
