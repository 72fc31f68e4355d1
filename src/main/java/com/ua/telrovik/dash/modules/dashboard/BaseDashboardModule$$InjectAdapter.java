package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.petra.PetraManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding} of {@link com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule}.
 */
public final class BaseDashboardModule$$InjectAdapter extends Binding 
  implements MembersInjector {

  /**
   * Set in attach. injectFields before attach would hit a null binding.
   */
  private Binding<PetraManager> petraManagerBinding;

  @Override
  public void injectMembers(Object arg0) {
    injectFields((BaseDashboardModule) arg0);
  }

  /**
   * Creates a new binding for fields annotated with @Inject.
   */
  public BaseDashboardModule$$InjectAdapter() {
    // The null provide key means this binding only injects members, since the class is abstract
    // and built by its view constructors. false: not a singleton.
    super(null, "members/com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule", false, BaseDashboardModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // Resolved by the PetraManager class name.
    petraManagerBinding = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", BaseDashboardModule.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(petraManagerBinding);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   * @param baseDashboardModule the object to have its fields injected
   */
  public void injectFields(BaseDashboardModule baseDashboardModule) {
    baseDashboardModule.petraManager = petraManagerBinding.get();
  }
}
