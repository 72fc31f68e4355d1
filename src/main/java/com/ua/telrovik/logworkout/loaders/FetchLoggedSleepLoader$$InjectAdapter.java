/*
 * Supplies field injection for FetchLoggedSleepLoader. attach looks up the Ua binding and the
 * BaseLoader members binding. injectFields sets mUaSdk and then passes the loader on, so
 * BaseLoader's own fields are injected as well. The constructor gives a null provide key, so the
 * graph cannot create the loader itself; callers construct it with a Context and inject it through
 * injectMembers. attach must come before injectMembers, because both adapter fields are null until
 * it runs.
 */
package com.ua.telrovik.logworkout.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FetchLoggedSleepLoader$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<Ua> uaSdkAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override public void injectMembers(Object object) {
    injectFields((FetchLoggedSleepLoader) object);
  }

  @Override public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", FetchLoggedSleepLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", FetchLoggedSleepLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(baseLoaderAdapter);
  }

  public FetchLoggedSleepLoader$$InjectAdapter() {
    // The null provide key makes this a members-only binding, unlike the fragment adapter.
    super(null, "members/com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoader", false, FetchLoggedSleepLoader.class);
  }

  public void injectFields(FetchLoggedSleepLoader object) {
    object.mUaSdk = uaSdkAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
