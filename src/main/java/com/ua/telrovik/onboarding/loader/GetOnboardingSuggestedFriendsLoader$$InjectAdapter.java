/*
 * Injects an existing GetOnboardingSuggestedFriendsLoader for Dagger. attach requests the Ua
 * binding and BaseLoader's members binding from the linker, and getDependencies names both.
 * injectMembers sets mUaSdk before letting the BaseLoader binding fill the inherited fields. The
 * loader's mUaSdk cannot be private, as it is assigned directly here.
 */
package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetOnboardingSuggestedFriendsLoader$$InjectAdapter extends Binding<GetOnboardingSuggestedFriendsLoader>
    implements MembersInjector<GetOnboardingSuggestedFriendsLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetOnboardingSuggestedFriendsLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoader", false, GetOnboardingSuggestedFriendsLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetOnboardingSuggestedFriendsLoader.class, getClass().getClassLoader());
    // The trailing false and true mark BaseLoader as not required to have injections and as coming
    // from a library module.
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetOnboardingSuggestedFriendsLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetOnboardingSuggestedFriendsLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }

}
