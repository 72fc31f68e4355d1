/*
 * Injects the fields of an existing GetFollowingLoader through Dagger. attach() looks up a binding
 * for the Ua instance and a members-injection binding for the BaseLoader superclass.
 * getDependencies() reports both as injection-time dependencies. injectFields() sets mUaSdk and
 * then lets the superclass binding fill BaseLoader's own fields. attach() has to run before
 * injectMembers(), because both adapter fields stay null until then.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<GetFollowingLoader>} implementation which injects the
 * annotated fields in GetFollowingLoader.
 */
public final class GetFollowingLoader$$InjectAdapter extends Binding<GetFollowingLoader> implements MembersInjector<GetFollowingLoader> {
  private Binding<Ua> uaAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override
  public void injectMembers(GetFollowingLoader object) {
    injectFields(object);
  }

  public GetFollowingLoader$$InjectAdapter() {
    // The null provide key means this binding only injects members into an object it is handed and
    // never builds one itself.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoader", false, GetFollowingLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetFollowingLoader.class, getClass().getClassLoader());
    // The members/ key asks for BaseLoader's field injection rather than for a BaseLoader
    // instance.
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetFollowingLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(uaAdapter);
    set1.add(baseLoaderAdapter);
  }

  public void injectFields(GetFollowingLoader object) {
    object.mUaSdk = uaAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
