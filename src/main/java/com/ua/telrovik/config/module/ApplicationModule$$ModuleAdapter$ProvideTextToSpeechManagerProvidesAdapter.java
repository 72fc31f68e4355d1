package com.ua.telrovik.config.module;

import com.ua.telrovik.voice.managers.TextToSpeechManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideTextToSpeechManagerProvidesAdapter extends ProvidesBinding<TextToSpeechManager>
    implements Provider<TextToSpeechManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideTextToSpeechManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.voice.managers.TextToSpeechManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideTextToSpeechManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public TextToSpeechManager get() {
    return module.provideTextToSpeechManager();
  }
}
