package com.ua.telrovik.config.module;

import com.ua.telrovik.voice.managers.AudioStreamManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideAudioStreamManagerProvidesAdapter extends ProvidesBinding<AudioStreamManager>
    implements Provider<AudioStreamManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideAudioStreamManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.voice.managers.AudioStreamManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideAudioStreamManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public AudioStreamManager get() {
    return module.provideAudioStreamManager();
  }
}
