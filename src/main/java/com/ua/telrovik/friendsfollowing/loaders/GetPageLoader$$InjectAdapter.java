/*
 * Injects the fields of an existing GetPageLoader through Dagger. attach() resolves a binding for
 * Ua and a members-injection binding for the BaseLoader superclass. getDependencies() reports both
 * as injection-time dependencies. injectFields() sets mUaSdk and then runs BaseLoader's own field
 * injection on the same object. attach() must run before injectMembers(), because both adapter
 * fields start out null.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<GetPageLoader>} implementation which injects the
 * annotated fields in GetPageLoader.
 */
public final class GetPageLoader$$InjectAdapter extends Binding<GetPageLoader> implements MembersInjector<GetPageLoader> {
  private Binding<Ua> uaAdapter;
  private Binding<BaseLoader> baseLoaderAdapter;

  @Override
  public void injectMembers(GetPageLoader object) {
    injectFields(object);
  }

  public GetPageLoader$$InjectAdapter() {
    // The null provide key limits this binding to injecting members of an existing object.
    super(null, "members/com.ua.telrovik.friendsfollowing.loaders.GetPageLoader", false, GetPageLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetPageLoader.class, getClass().getClassLoader());
    baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetPageLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(uaAdapter);
    set1.add(baseLoaderAdapter);
  }

  public void injectFields(GetPageLoader object) {
    object.mUaSdk = uaAdapter.get();
    baseLoaderAdapter.injectMembers(object);
  }
}
