/*
 * Injects the fields of an existing GetDashboardDataLoader for the object graph. attach looks up
 * the Ua binding and the BaseLoader members binding, and getDependencies reports both as
 * member-injection dependencies. injectMembers fills mUaSdk, then hands the object to the
 * BaseLoader binding so its inherited fields are injected too. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetDashboardDataLoader$$InjectAdapter extends Binding<GetDashboardDataLoader>
    implements MembersInjector<GetDashboardDataLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetDashboardDataLoader$$InjectAdapter() {
    // The only key given is the members key, so this binding injects a loader that already exists
    // rather than creating one.
    super(null, "members/com.ua.telrovik.dashboard.loaders.GetDashboardDataLoader", false, GetDashboardDataLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", GetDashboardDataLoader.class, getClass().getClassLoader());
    baseLoaderBinding = (Binding<BaseLoader>)linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetDashboardDataLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetDashboardDataLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }
}
