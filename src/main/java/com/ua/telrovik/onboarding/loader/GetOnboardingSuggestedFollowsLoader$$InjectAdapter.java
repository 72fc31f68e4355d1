package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link GetOnboardingSuggestedFollowsLoader}'s members.  This
 * binding delegates to {@link BaseLoader}.
 */
public final class GetOnboardingSuggestedFollowsLoader$$InjectAdapter extends Binding<GetOnboardingSuggestedFollowsLoader> implements MembersInjector<GetOnboardingSuggestedFollowsLoader> {
  private Binding<Ua> uaBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetOnboardingSuggestedFollowsLoader$$InjectAdapter() {
    // The provide key is null because this binding only fills fields on an existing loader and
    // never creates one. The false flag means it is not a singleton.
    super(null, "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFollowsLoader", false, GetOnboardingSuggestedFollowsLoader.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetOnboardingSuggestedFollowsLoader.class, getClass().getClassLoader());
    // Requests BaseLoader's members binding so the superclass's injected fields are also filled.
    // The flags say that binding need not have injections of its own and is a library binding.
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetOnboardingSuggestedFollowsLoader.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field dependencies, so they go in the members set. getBindings stays empty because
    // nothing is passed to a constructor.
    injectMembersBindings.add(uaBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  /**
   * Injects any member fields on the given object that are dependencies of
   * the member's owning type.
   */
  @Override
  public void injectMembers(GetOnboardingSuggestedFollowsLoader object) {
    object.mUaSdk = uaBinding.get();
    // Without this call, BaseLoader's injected fields on the same object would stay unset.
    baseLoaderBinding.injectMembers(object);
  }

}
