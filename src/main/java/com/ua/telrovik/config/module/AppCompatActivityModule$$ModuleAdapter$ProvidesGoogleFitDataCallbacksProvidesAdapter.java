package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesGoogleFitDataCallbacksProvidesAdapter
    extends ProvidesBinding<GoogleFitDataCallbacks>
    implements Provider<GoogleFitDataCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesGoogleFitDataCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesGoogleFitDataCallbacks");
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
  public GoogleFitDataCallbacks get() {
    return module.providesGoogleFitDataCallbacks(context.get());
  }
}
