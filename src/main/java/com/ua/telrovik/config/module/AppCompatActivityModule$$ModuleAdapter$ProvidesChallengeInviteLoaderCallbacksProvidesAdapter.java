package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.config.BaseAppCompatActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesChallengeInviteLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<ChallengeInviteLoaderCallbacks>
    implements Provider<ChallengeInviteLoaderCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesChallengeInviteLoaderCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesChallengeInviteLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<BaseAppCompatActivity>) linker.requestBinding("com.ua.telrovik.config.BaseAppCompatActivity", AppCompatActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public ChallengeInviteLoaderCallbacks get() {
    return module.providesChallengeInviteLoaderCallbacks(context.get());
  }
}
