/*
 * Dagger 1 binding, written with raw types, that provides ActigraphyCenterPageAdapter and injects
 * its single field. attach resolves the SharedPreferencesUtils binding and getDependencies reports
 * it. Both get (through newInstance) and injectMembers end in injectFields.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link ActigraphyCenterPageAdapter} that
 * handles initialization and injection.
 */
public final class ActigraphyCenterPageAdapter$$InjectAdapter
    extends Binding implements MembersInjector, Provider {

  /* Injected/provided fields */
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;

  @Override
  public Object get() {
    return newInstance();
  }

  @Override
  public void injectMembers(Object object) {
    // The raw MembersInjector signature takes Object, so this cast throws ClassCastException for
    // any other type.
    injectFields((ActigraphyCenterPageAdapter) object);
  }

  public ActigraphyCenterPageAdapter$$InjectAdapter() {
    super("com.ua.telrovik.dashboard.adapters.listitems.ActigraphyCenterPageAdapter",
        "members/com.ua.telrovik.dashboard.adapters.listitems.ActigraphyCenterPageAdapter",
        false,
        ActigraphyCenterPageAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker
        .requestBinding("com.ua.telrovik.util.SharedPreferencesUtils",
            ActigraphyCenterPageAdapter.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectMembersBindings, Set injectFields) {
    injectFields.add(sharedPreferencesBinding);
  }

  public ActigraphyCenterPageAdapter newInstance() {
    // The constructor already injects itself through the application object graph, so the
    // assignment in injectFields runs a second time on the new instance.
    ActigraphyCenterPageAdapter result = new ActigraphyCenterPageAdapter();
    injectFields(result);
    return result;
  }

  /**
   * Injects the fields of the given object.
   */
  public void injectFields(ActigraphyCenterPageAdapter object) {
    object.mSharedPreference = sharedPreferencesBinding.get();
  }
}
