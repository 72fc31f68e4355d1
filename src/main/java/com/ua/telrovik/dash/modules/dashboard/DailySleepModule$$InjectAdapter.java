package com.ua.telrovik.dash.modules.dashboard;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation which uses Dagger to
 * inject instances of {@link com.ua.telrovik.dash.modules.dashboard.DailySleepModule DailySleepModule}. Do
 * not use this class directly; Dagger's Java API will create instances when
 * necessary.
 */
public final class DailySleepModule$$InjectAdapter extends Binding<DailySleepModule>  implements MembersInjector<DailySleepModule>{
  /**
   * Only members injection is offered; there is no Provider, since this View is built by inflation
   * with a Context.
   */
  private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
  private Binding<BaseDashboardModule> baseModuleAdapter;

  /**
   * Creates a new instance of this type.  Owner class name is used for
   * generating library-wide unique {@code key} and {@code blame}.
   */
  public DailySleepModule$$InjectAdapter() {
    // A null provide key means Dagger never constructs this type and only injects into an existing
    // instance.
    super(null,
          "members/com.ua.telrovik.dash.modules.dashboard.DailySleepModule",
          false,
          DailySleepModule.class);
  }

  @Override
  public void attach(Linker linker) {
    // SharedPreferencesUtils is requested by its type key as a full binding, unlike the
    // members-only binding of the base class.
    sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding(
        "com.ua.telrovik.util.SharedPreferencesUtils", DailySleepModule.class,
          getClass().getClassLoader());
    baseModuleAdapter = (Binding<BaseDashboardModule>) linker.requestBinding(
        "members/com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule",
        DailySleepModule.class, getClass().getClassLoader(),
          false,
          true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed as members bindings, since both serve injectMembers.
    injectMembersBindings.add(sharedPreferencesAdapter);
    injectMembersBindings.add(baseModuleAdapter);
  }

  @Override
  public void injectMembers(DailySleepModule object) {
    // This class's own field is set first, then the fields inherited from BaseDashboardModule.
    object.sharedPreferences = sharedPreferencesAdapter.get();
    baseModuleAdapter.injectMembers(object);
  }

}
