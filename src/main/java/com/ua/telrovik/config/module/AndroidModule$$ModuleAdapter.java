package com.ua.telrovik.config.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Dagger 1 adapter for AndroidModule. The module injects nothing itself; it registers one
 * provider binding per module method, under the key that the injected fields ask for.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  /**
   * Arguments in order: module class, injectable keys, static injections, overrides=false,
   * includes, complete=true, library=true.
   */
  public AndroidModule$$ModuleAdapter() {
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    map.contributeProvidesBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", new AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context", new AndroidModule$$ModuleAdapter$ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.media.AudioManager", new AndroidModule$$ModuleAdapter$ProvideAudioManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new AndroidModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new AndroidModule$$ModuleAdapter$ProvideNotificationManagerProvidesAdapter(module));
  }
}
