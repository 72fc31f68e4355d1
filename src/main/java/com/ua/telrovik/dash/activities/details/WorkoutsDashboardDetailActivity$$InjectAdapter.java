/*
 * Wires WorkoutsDashboardDetailActivity into a Dagger 1 object graph. attach asks the Linker for
 * one binding per injected field, plus a members-only binding for BaseDashboardDetailActivity.
 * getDependencies reports those bindings so the graph can link and check them. injectMembers
 * copies a value from each binding into the matching field, then hands the object to the supertype
 * binding. get builds a fresh activity with its no-arg constructor and runs injectMembers on it.
 * attach must run before get or injectMembers, because every binding field starts null and only
 * attach assigns it.
 */
package com.ua.telrovik.dash.activities.details;

import android.content.Context;

import com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController;
import com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem;
import com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule;
import com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule;
import com.ua.telrovik.dash.modules.dashboard.DailyWorkoutDurationModule;
import com.ua.telrovik.data.restdaycache.RestDayCacheManager;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.restday.RestDayManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as Binding, MembersInjector and Provider at once, so one object can both create an activity
 * and fill an existing one.
 */
public final class WorkoutsDashboardDetailActivity$$InjectAdapter extends Binding<WorkoutsDashboardDetailActivity> implements MembersInjector<WorkoutsDashboardDetailActivity>, Provider<WorkoutsDashboardDetailActivity> {
    private Binding<Context> contextBinding;
    private Binding<WorkoutManager> workoutManagerBinding;
    private Binding<ActivityStoryManager> activityStoryManagerBinding;
    private Binding<RestDayManager> restDayManagerBinding;
    private Binding<DailyRestDayModule> restDayModuleBinding;
    private Binding<TimeDashboardDetailPageDataItem> timePageBinding;
    private Binding<CaloriesBurnedDashboardDetailPageDataItem> caloriesPageBinding;
    private Binding<RestDayCacheManager> restDayCacheBinding;
    private Binding<WorkoutsTrendsController> trendsControllerBinding;
    private Binding<DailyCaloriesBurnedModule> caloriesModuleBinding;
    private Binding<DailyWorkoutDurationModule> durationModuleBinding;

    /**
     * Fields declared on BaseDashboardDetailActivity are left to this binding, which injectMembers
     * calls after setting this class's own fields.
     */
    private Binding<BaseDashboardDetailActivity> supertypeBinding;

    public WorkoutsDashboardDetailActivity$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key; false marks
        // the binding as not a singleton, so each get builds a new activity.
        super("com.ua.telrovik.dash.activities.details.WorkoutsDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.WorkoutsDashboardDetailActivity", false, WorkoutsDashboardDetailActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ForApplication qualifier, so this requests the application Context
        // binding rather than an unqualified Context; linking needs a module binding under exactly
        // this key.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        workoutManagerBinding = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        restDayManagerBinding = (Binding<RestDayManager>) linker.requestBinding("com.ua.zenvenix.restday.RestDayManager", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        restDayModuleBinding = (Binding<DailyRestDayModule>) linker.requestBinding("com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        timePageBinding = (Binding<TimeDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        caloriesPageBinding = (Binding<CaloriesBurnedDashboardDetailPageDataItem>) linker.requestBinding("com.ua.telrovik.dash.model.CaloriesBurnedDashboardDetailPageDataItem", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        restDayCacheBinding = (Binding<RestDayCacheManager>) linker.requestBinding("com.ua.telrovik.data.restdaycache.RestDayCacheManager", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        trendsControllerBinding = (Binding<WorkoutsTrendsController>) linker.requestBinding("com.ua.telrovik.dash.controllers.datepaging.WorkoutsTrendsController", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        caloriesModuleBinding = (Binding<DailyCaloriesBurnedModule>) linker.requestBinding("com.ua.telrovik.dash.modules.dashboard.DailyCaloriesBurnedModule", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());
        durationModuleBinding = (Binding<DailyWorkoutDurationModule>) linker.requestBinding("com.ua.telrovik.dash.modules.dashboard.DailyWorkoutDurationModule", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader());

        // The false flag lets the base class be requested even without injectable members of its
        // own, and true marks the request as a library lookup.
        supertypeBinding = (Binding<BaseDashboardDetailActivity>)linker.requestBinding("members/com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity", WorkoutsDashboardDetailActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into getBindings, because the activity
        // is built with its plain constructor and all dependencies arrive through fields.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(workoutManagerBinding);
        injectMembersBindings.add(activityStoryManagerBinding);
        injectMembersBindings.add(restDayManagerBinding);
        injectMembersBindings.add(restDayModuleBinding);
        injectMembersBindings.add(timePageBinding);
        injectMembersBindings.add(caloriesPageBinding);
        injectMembersBindings.add(restDayCacheBinding);
        injectMembersBindings.add(trendsControllerBinding);
        injectMembersBindings.add(caloriesModuleBinding);
        injectMembersBindings.add(durationModuleBinding);
        injectMembersBindings.add(supertypeBinding);
    }

    @Override
    public WorkoutsDashboardDetailActivity get() {
        // The constructor takes no dependencies, so every injected field is null until
        // injectMembers runs.
        WorkoutsDashboardDetailActivity result = new WorkoutsDashboardDetailActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(WorkoutsDashboardDetailActivity object) {
        // Fields are set in this order, each from its own binding's get, which may return a new or
        // a shared instance depending on that binding's scope.
        object.context = contextBinding.get();
        object.workoutManager = workoutManagerBinding.get();
        object.activityStoryManager = activityStoryManagerBinding.get();
        object.restDayManager = restDayManagerBinding.get();
        object.restDayModule = restDayModuleBinding.get();
        object.timePageDataItem = timePageBinding.get();
        object.caloriesBurnedPageDataItem = caloriesPageBinding.get();
        object.restDayCacheManager = restDayCacheBinding.get();
        object.trendsController = trendsControllerBinding.get();
        object.dailyCaloriesBurnedModule = caloriesModuleBinding.get();
        object.dailyWorkoutDurationModule = durationModuleBinding.get();
        // Base-class fields are filled last, after all of this class's fields.
        supertypeBinding.injectMembers(object);
    }
}
