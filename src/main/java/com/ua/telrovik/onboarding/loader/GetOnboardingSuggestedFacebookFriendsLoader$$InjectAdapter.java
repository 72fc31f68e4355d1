/*
 * Lets Dagger inject an existing GetOnboardingSuggestedFacebookFriendsLoader. attach looks up the
 * Ua binding and BaseLoader's members binding, and getDependencies lists both so the graph can
 * check them. injectMembers assigns mUaSdk and then has the BaseLoader binding inject the
 * superclass fields of the same object. Both binding fields are null until attach runs, so
 * injectMembers depends on it being called first.
 */
package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetOnboardingSuggestedFacebookFriendsLoader$$InjectAdapter extends Binding<GetOnboardingSuggestedFacebookFriendsLoader>
    implements MembersInjector<GetOnboardingSuggestedFacebookFriendsLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetOnboardingSuggestedFacebookFriendsLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoader", false, GetOnboardingSuggestedFacebookFriendsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetOnboardingSuggestedFacebookFriendsLoader.class, getClass().getClassLoader());
    // The members/ key asks for BaseLoader's field injector rather than a way to construct a
    // BaseLoader.
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetOnboardingSuggestedFacebookFriendsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetOnboardingSuggestedFacebookFriendsLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }

}
