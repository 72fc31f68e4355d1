package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@link com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule}.
 */
public final class DailyCaloriesBurnedModule$$InjectAdapter extends Binding 
  implements MembersInjector,
             Provider {

  private Binding<BaseDashboardDailySubmodule> submoduleBinding;

  @Override
  public void injectMembers(Object arg0) {
    injectFields((DailyCaloriesBurnedModule) arg0);
  }
  
  @Override
  public DailyCaloriesBurnedModule get() {
    return createInstance();
  }

  /**
   * Creates a new binding for instances with an @Inject annotated constructor.
   */
  public DailyCaloriesBurnedModule$$InjectAdapter() {
    // Provide key, then members key. false: get() builds a new instance every time.
    super("com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule", "members/com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule", false, DailyCaloriesBurnedModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // mustHaveInjections false and library true: linking still succeeds if the supertype has no
    // @Inject members.
    submoduleBinding = (Binding<BaseDashboardDailySubmodule>) linker.requestBinding("members/com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule", DailyCaloriesBurnedModule.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(submoduleBinding);
  }

  /**
   * Returns a fully injected instance of {@link com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule}. First, an instance
   * is created by calling the {@code @Inject} annotated constructor. Then members injection is
   * performed on the constructed instance.
   */
  public DailyCaloriesBurnedModule createInstance() {
    // The @Inject constructor runs first, then the supertype's members are injected into the new
    // instance.
    DailyCaloriesBurnedModule result = new DailyCaloriesBurnedModule();
    injectFields(result);
    return result;
  }

  /**
   * Injects the members of the given instance through the supertype's binding.
   * @param dailyCaloriesBurnedModule the object to have its fields injected
   */
  public void injectFields(DailyCaloriesBurnedModule dailyCaloriesBurnedModule) {
    // Null until attach has run.
    submoduleBinding.injectMembers(dailyCaloriesBurnedModule);
  }
}
