/*
 * Dagger module adapter that declares which members-injection key the module serves and creates
 * the module instance for the object graph.
 */
package com.ua.telrovik.config.module;

import dagger.internal.ModuleAdapter;

public final class DevicesActivityModule$$ModuleAdapter extends ModuleAdapter<DevicesActivityModule> {
  /**
   * The members/ prefix asks for field injection into an existing activity, not for construction.
   */
  private static final String[] INJECTS = { "members/com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public DevicesActivityModule$$ModuleAdapter() {
    // Flags match the module's declaration: not overriding, complete, and library.
    super(com.ua.telrovik.config.module.DevicesActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public com.ua.telrovik.config.module.DevicesActivityModule newModule() {
    return new com.ua.telrovik.config.module.DevicesActivityModule();
  }
}
