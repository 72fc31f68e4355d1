/*
 * Lets Dagger fill the injected fields of an already built GetOnboardingAthletesLoader. attach
 * obtains bindings for Ua, IOnboardingInterestParser and BaseLoader's members from the linker,
 * getDependencies reports all three, and injectMembers sets the loader's two fields before passing
 * the object to the BaseLoader binding. attach must run first, as the three binding fields stay
 * null until it does.
 */
package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.onboarding.parser.IOnboardingInterestParser;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetOnboardingAthletesLoader$$InjectAdapter extends Binding<GetOnboardingAthletesLoader>
    implements MembersInjector<GetOnboardingAthletesLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<IOnboardingInterestParser> parserBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetOnboardingAthletesLoader$$InjectAdapter() {
    // With a null provide key this binding can only inject into an instance that was constructed
    // elsewhere; the false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoader", false, GetOnboardingAthletesLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetOnboardingAthletesLoader.class, getClass().getClassLoader());
    parserBinding = (Binding<IOnboardingInterestParser>) linker.requestBinding("com.ua.telrovik.onboarding.parser.IOnboardingInterestParser", GetOnboardingAthletesLoader.class, getClass().getClassLoader());
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetOnboardingAthletesLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(parserBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetOnboardingAthletesLoader object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mOnboardingInterestParser = parserBinding.get();
    // Delegating last lets the BaseLoader binding fill the inherited injected fields on the same
    // object.
    baseLoaderBinding.injectMembers(object);
  }

}
