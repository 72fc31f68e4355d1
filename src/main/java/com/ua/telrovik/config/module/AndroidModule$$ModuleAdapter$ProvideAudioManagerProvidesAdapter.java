package com.ua.telrovik.config.module;

import android.media.AudioManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideAudioManagerProvidesAdapter
    extends ProvidesBinding<AudioManager>
    implements Provider<AudioManager> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideAudioManagerProvidesAdapter(AndroidModule module) {
    super("android.media.AudioManager", true, "com.ua.telrovik.config.module.AndroidModule", "provideAudioManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public AudioManager get() {
    return module.provideAudioManager();
  }
}
