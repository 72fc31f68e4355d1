/*
 * Supplies SensorIntroFragment instances and fills their injected fields for Dagger's runtime
 * linker. The linker calls attach first to look up bindings for the two injected field types and
 * for BaseFragment's own members, and only then can get or injectMembers run. getDependencies
 * reports those same three bindings so the graph can be checked before use.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.recorder.RecorderManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SensorIntroFragment$$InjectAdapter extends Binding<SensorIntroFragment> implements Provider<SensorIntroFragment>, MembersInjector<SensorIntroFragment> {
  private Binding<SharedPreferencesUtils> prefsUtil;
  private Binding<RecorderManager> recorderManager;
  private Binding<BaseFragment> supertype;

  public SensorIntroFragment$$InjectAdapter() {
    // Both keys must equal the class's full name, and the members/ key is the one used for field
    // injection only; false marks the binding as not a singleton.
    super("com.ua.telrovik.settings.fragments.SensorIntroFragment", "members/com.ua.telrovik.settings.fragments.SensorIntroFragment", false, SensorIntroFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefsUtil = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SensorIntroFragment.class, getClass().getClassLoader());
    recorderManager = (Binding<RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", SensorIntroFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", SensorIntroFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefsUtil);
    injectMembersBindings.add(recorderManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SensorIntroFragment get() {
    SensorIntroFragment result = new SensorIntroFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SensorIntroFragment object) {
    // Fields are assigned directly, so prefsUtil and recorderManager must stay visible to this
    // package; BaseFragment's injected fields are filled afterwards by its own binding.
    object.prefsUtil = prefsUtil.get();
    object.recorderManager = recorderManager.get();
    supertype.injectMembers(object);
  }

}
