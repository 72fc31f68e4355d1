package com.ua.telrovik.config.module;

import com.ua.telrovik.voice.managers.VoiceFeedbackManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideVoiceFeedbackManagerProvidesAdapter extends ProvidesBinding<VoiceFeedbackManager>
    implements Provider<VoiceFeedbackManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideVoiceFeedbackManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.voice.managers.VoiceFeedbackManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideVoiceFeedbackManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public VoiceFeedbackManager get() {
    return module.provideVoiceFeedbackManager();
  }
}
