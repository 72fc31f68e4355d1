/*
 * Fills a NutritionDashboardDetailActivity's injected fields through Dagger's runtime linker.
 * attach resolves one binding per dependency by key, and getDependencies reports those bindings so
 * the object graph can check them. injectMembers copies each binding's instance into the activity
 * and then hands off to the superclass's members binding. get builds an activity with the
 * no-argument constructor and injects it. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.ua.telrovik.dash.activities.details;

import com.ua.telrovik.dash.controllers.datepaging.NutritionTrendsController;
import com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule;
import com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule;
import com.ua.telrovik.data.jalrino.MfpApiManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NutritionDashboardDetailActivity$$InjectAdapter extends Binding<NutritionDashboardDetailActivity> implements MembersInjector<NutritionDashboardDetailActivity>, Provider<NutritionDashboardDetailActivity> {
  private Binding<NutritionTrendsController> trendsControllerAdapter;
  private Binding<SimpleNutritionDailyModule> simpleModuleAdapter;
  private Binding<CaloriesRemainingDailySubmodule> caloriesModuleAdapter;
  private Binding<MfpApiManager> mfpApiAdapter;
  private Binding<BaseDashboardDetailActivity> baseActivityAdapter;

  public NutritionDashboardDetailActivity$$InjectAdapter() {
    // The first key provides instances and the "members/" key injects fields into existing ones;
    // the false flag marks this binding as not a singleton.
    super("com.ua.telrovik.dash.activities.details.NutritionDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.NutritionDashboardDetailActivity", false, NutritionDashboardDetailActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    trendsControllerAdapter = (Binding<NutritionTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.NutritionTrendsController", NutritionDashboardDetailActivity.class, getClass().getClassLoader());
    simpleModuleAdapter = (Binding<SimpleNutritionDailyModule>) linker.requestBinding("com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule", NutritionDashboardDetailActivity.class, getClass().getClassLoader());
    caloriesModuleAdapter = (Binding<CaloriesRemainingDailySubmodule>) linker.requestBinding("com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule", NutritionDashboardDetailActivity.class, getClass().getClassLoader());
    mfpApiAdapter = (Binding<MfpApiManager>) linker.requestBinding("com.ua.telrovik.data.jalrino.MfpApiManager", NutritionDashboardDetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the injector of BaseDashboardDetailActivity's fields, not for an
    // instance; the trailing false and true are Dagger's must-have-injections and library flags.
    baseActivityAdapter = (Binding<BaseDashboardDetailActivity>) linker.requestBinding("members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", NutritionDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into getBindings, because the activity is built
    // with its own no-argument constructor and only its fields are injected.
    injectMembersBindings.add(trendsControllerAdapter);
    injectMembersBindings.add(simpleModuleAdapter);
    injectMembersBindings.add(caloriesModuleAdapter);
    injectMembersBindings.add(mfpApiAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public NutritionDashboardDetailActivity get() {
    NutritionDashboardDetailActivity result = new NutritionDashboardDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NutritionDashboardDetailActivity object) {
    // This class's own fields are assigned first, and then the base binding fills the fields
    // declared on BaseDashboardDetailActivity.
    object.trendsController = trendsControllerAdapter.get();
    object.simpleNutritionDailyModule = simpleModuleAdapter.get();
    object.caloriesRemainingDailySubmodule = caloriesModuleAdapter.get();
    object.mfpApiManager = mfpApiAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }

}
