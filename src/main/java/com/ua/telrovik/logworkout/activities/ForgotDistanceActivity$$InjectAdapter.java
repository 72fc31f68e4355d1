/*
 * Dagger binding that creates ForgotDistanceActivity instances and fills their injected fields.
 * attach resolves the WorkoutManager binding and the BaseAppCompatActivity members binding through
 * the linker, and getDependencies reports both so the graph can validate them. get builds an
 * instance with the no-argument constructor and hands it to injectMembers, which sets
 * workoutManager and then lets the superclass binding fill inherited fields. attach must run
 * before get or injectMembers, because both binding fields stay null until then.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ForgotDistanceActivity$$InjectAdapter extends Binding<ForgotDistanceActivity>
    implements MembersInjector<ForgotDistanceActivity>, Provider<ForgotDistanceActivity> {
    private Binding<WorkoutManager> workoutManager;
    private Binding<BaseAppCompatActivity> supertype;

    public ForgotDistanceActivity$$InjectAdapter() {
        // The first key lets the whole activity be requested and the "members/" key lets only its
        // fields be injected; NOT_SINGLETON makes every get call build a new activity.
        super("com.ua.telrovik.logworkout.activities.ForgotDistanceActivity", "members/com.ua.telrovik.logworkout.activities.ForgotDistanceActivity", NOT_SINGLETON, ForgotDistanceActivity.class);
    }

    @Override public void attach(Linker linker) {
        workoutManager = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", ForgotDistanceActivity.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", ForgotDistanceActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(workoutManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * The constructor runs first and injection follows, so fields are still null inside the
     * constructor.
     */
    @Override public ForgotDistanceActivity get() {
        ForgotDistanceActivity result = new ForgotDistanceActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ForgotDistanceActivity object) {
        object.workoutManager = workoutManager.get();
        // Subclass fields are set before inherited ones are.
        supertype.injectMembers(object);
    }

}
