/*
 * Injects the members of a LogSleepLoader for the dagger runtime. attach resolves two bindings
 * through the Linker, and getDependencies reports both of them as members-injection dependencies.
 * injectMembers fills the loader's Ua field and then hands the same object to the BaseLoader
 * members binding. attach must run before injectMembers, because both binding fields stay null
 * until then.
 */
package com.ua.telrovik.logworkout.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} that injects the dependencies of a {@link com.ua.telrovik.logworkout.loaders.LogSleepLoader LogSleepLoader}.
 *
 */
public final class LogSleepLoader$$InjectAdapter extends Binding
    implements MembersInjector {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public LogSleepLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.logworkout.loaders.LogSleepLoader", false, LogSleepLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", LogSleepLoader.class, getClass().getClassLoader());
    // Requests the superclass members binding, so the fields that BaseLoader itself injects are
    // filled on the same object.
    baseLoaderBinding = (Binding<BaseLoader>)linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", LogSleepLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((LogSleepLoader) object);
  }

  public void injectMembers(LogSleepLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }
}
