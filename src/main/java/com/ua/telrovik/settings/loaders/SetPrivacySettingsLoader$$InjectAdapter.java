package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Guice/Dagger type adapter for {@code com.ua.telrovik.settings.loaders.SetPrivacySettingsLoader}.
 *
 */
public final class SetPrivacySettingsLoader$$InjectAdapter extends Binding<SetPrivacySettingsLoader>
    implements MembersInjector<SetPrivacySettingsLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public SetPrivacySettingsLoader$$InjectAdapter() {
    // The provide key is null because the loader has no injectable constructor, so it can only
    // have its members injected. False marks it unscoped.
    super(null, "members/com.ua.telrovik.settings.loaders.SetPrivacySettingsLoader", false, SetPrivacySettingsLoader.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SetPrivacySettingsLoader.class, getClass().getClassLoader());
    // Pulls in BaseLoader's members. mustHaveInjections false lets that class have no injected
    // fields.
    baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", SetPrivacySettingsLoader.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally let the injector resolve the deps of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  /**
   * Injects any member fields on the given instance.
   * @param object The object to inject
   */
  @Override
  public void injectMembers(SetPrivacySettingsLoader object) {
    // mUaSdk is assigned directly, so it must stay non-private. Superclass members are injected
    // after this class's own.
    object.mUaSdk = uaSdkBinding.get();
    baseLoaderBinding.injectMembers(object);
  }

}
