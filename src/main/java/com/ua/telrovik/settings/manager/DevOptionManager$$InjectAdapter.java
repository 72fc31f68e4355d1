package com.ua.telrovik.settings.manager;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Guice/Dagger type adapter for {@code com.ua.telrovik.settings.manager.DevOptionManager}.
 *
 */
public final class DevOptionManager$$InjectAdapter extends Binding<DevOptionManager>
    implements MembersInjector<DevOptionManager>, Provider<DevOptionManager> {
  private Binding<Context> contextBinding;

  public DevOptionManager$$InjectAdapter() {
    // True marks this binding singleton, matching @Singleton on the class. Both provide and
    // members keys are set because it has a no-argument constructor.
    super("com.ua.telrovik.settings.manager.DevOptionManager", "members/com.ua.telrovik.settings.manager.DevOptionManager", true, DevOptionManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requests the Context bound with the ForApplication qualifier, not an unqualified Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", DevOptionManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally let the injector resolve the deps of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Provides an instance of the given fully-injected type.
   */
  @Override
  public DevOptionManager get() {
    DevOptionManager result = new DevOptionManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   * @param object The object to inject
   */
  @Override
  public void injectMembers(DevOptionManager object) {
    // mContext is assigned directly, so it must stay non-private.
    object.mContext = contextBinding.get();
  }

}
