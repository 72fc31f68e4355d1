/*
 * Provides the module's OnboardingInterestParser as a singleton library binding without
 * dependencies. get() delegates to ApplicationModule.provideOnboardingInterestParser().
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.onboarding.parser.OnboardingInterestParser;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideOnboardingInterestParserProvidesAdapter
    extends ProvidesBinding<OnboardingInterestParser> implements Provider<OnboardingInterestParser> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideOnboardingInterestParserProvidesAdapter(ApplicationModule module) {
    // The first argument is the key this binding is registered under in the graph, so injection
    // sites must request exactly that key string to receive this parser.
    super("com.ua.telrovik.onboarding.parser.IOnboardingInterestParser", true, "com.ua.telrovik.config.module.ApplicationModule", "provideOnboardingInterestParser");
    this.module = module;
    setLibrary(true);
  }

  @Override public OnboardingInterestParser get() {
    return module.provideOnboardingInterestParser();
  }
}
