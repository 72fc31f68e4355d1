/*
 * Builds and fills GoalSettingActivity instances for the Dagger 1 object graph. attach asks the
 * Linker for four Lazy controller bindings plus the members binding of BaseAppCompatActivity, and
 * getDependencies reports all five as members-injection dependencies. get creates an activity with
 * its no-argument constructor and hands it to injectMembers, which sets the four lazy fields and
 * then lets the base class binding fill inherited fields. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.ua.telrovik.dash.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.controllers.goalsetting.BodyFatGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.FitnessGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.StepGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.WeightGoalSettingController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoalSettingActivity$$InjectAdapter extends Binding<GoalSettingActivity> implements Provider<GoalSettingActivity>, MembersInjector<GoalSettingActivity> {
    private Binding<Lazy<StepGoalSettingController>> stepControllerBinding;
    private Binding<Lazy<FitnessGoalSettingController>> fitnessControllerBinding;
    private Binding<Lazy<WeightGoalSettingController>> weightControllerBinding;
    private Binding<Lazy<BodyFatGoalSettingController>> bodyFatControllerBinding;
    /**
     * Binding for the inherited members of BaseAppCompatActivity, used to fill fields declared
     * higher in the activity's hierarchy.
     */
    private Binding<BaseAppCompatActivity> supertype;

    public GoalSettingActivity$$InjectAdapter() {
        // Registers under both the provide key and the members key; the false flag marks the
        // binding as not singleton, so each get call yields a new activity.
        super("com.ua.telrovik.dash.activities.GoalSettingActivity", "members/com.ua.telrovik.dash.activities.GoalSettingActivity", false, GoalSettingActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request is for a Lazy wrapper, so resolving it here does not construct the
        // controller; a controller is created only when the activity calls get on its wrapper.
        stepControllerBinding = (Binding<Lazy<StepGoalSettingController>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.dash.controllers.goalsetting.StepGoalSettingController>", GoalSettingActivity.class, getClass().getClassLoader());
        fitnessControllerBinding = (Binding<Lazy<FitnessGoalSettingController>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.dash.controllers.goalsetting.FitnessGoalSettingController>", GoalSettingActivity.class, getClass().getClassLoader());
        weightControllerBinding = (Binding<Lazy<WeightGoalSettingController>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.dash.controllers.goalsetting.WeightGoalSettingController>", GoalSettingActivity.class, getClass().getClassLoader());
        bodyFatControllerBinding = (Binding<Lazy<BodyFatGoalSettingController>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.dash.controllers.goalsetting.BodyFatGoalSettingController>", GoalSettingActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", GoalSettingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go to the members-injection set; nothing is added to getBindings because
        // construction needs no injected arguments.
        injectMembersBindings.add(stepControllerBinding);
        injectMembersBindings.add(fitnessControllerBinding);
        injectMembersBindings.add(weightControllerBinding);
        injectMembersBindings.add(bodyFatControllerBinding);
        injectMembersBindings.add(supertype);
    }

    @Override
    public GoalSettingActivity get() {
        GoalSettingActivity result = new GoalSettingActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GoalSettingActivity object) {
        object.lazyStepController = stepControllerBinding.get();
        object.lazyFitnessController = fitnessControllerBinding.get();
        object.lazyWeightController = weightControllerBinding.get();
        object.lazyBodyFatController = bodyFatControllerBinding.get();
        // Runs after this class's fields are set and fills the fields that BaseAppCompatActivity
        // declares.
        supertype.injectMembers(object);
    }

}
