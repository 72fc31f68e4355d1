package com.ua.telrovik.dash.modules.details;

import com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule;
import com.ua.telrovik.data.jalrino.MfpApiManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation for {@code ConfigureNutritionLoggingModule}
 */
public final class ConfigureNutritionLoggingModule$$InjectAdapter extends Binding<ConfigureNutritionLoggingModule>
    implements MembersInjector<ConfigureNutritionLoggingModule> {
  private Binding<MfpApiManager> mfpApiManagerAdapter;
  private Binding<BaseDashboardModule> baseAdapter;

  public ConfigureNutritionLoggingModule$$InjectAdapter() {
    // The provide key is null because this view is only members-injected. The graph never
    // constructs it, since every constructor needs a Context.
    super(null, "members/com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule", false, ConfigureNutritionLoggingModule.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // A regular binding for the manager. The base class members binding is requested without
    // requiring injectable members.
    mfpApiManagerAdapter = (Binding<MfpApiManager>) linker.requestBinding("com.ua.telrovik.data.jalrino.MfpApiManager", ConfigureNutritionLoggingModule.class, getClass().getClassLoader());
    baseAdapter = (Binding<BaseDashboardModule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule", ConfigureNutritionLoggingModule.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this binding depends on to the given sets.
   *
   * @param getBindings   bindings used to create instances
   * @param injectMembersBindings   bindings used to inject members
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies, and getBindings stays empty because the graph never creates
    // this class.
    injectMembersBindings.add(mfpApiManagerAdapter);
    injectMembersBindings.add(baseAdapter);
  }

  /**
   * Injects members to the given {@code ConfigureNutritionLoggingModule} object.
   * @param object Instance to inject members on.
   */
  @Override public void injectMembers(ConfigureNutritionLoggingModule object) {
    // The class's own field is set first, then the fields declared on BaseDashboardModule.
    object.mfpApiManager = mfpApiManagerAdapter.get();
    baseAdapter.injectMembers(object);
  }

}
