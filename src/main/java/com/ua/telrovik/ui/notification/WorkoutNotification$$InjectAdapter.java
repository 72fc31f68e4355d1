/*
 * Builds WorkoutNotification objects for a Dagger object graph and fills their two injected
 * fields. The linker calls attach first to look up the bindings for WorkoutUtils and
 * SharedPreferencesUtils, and getDependencies reports those same bindings back to it. After that,
 * get builds a new instance and injectMembers fills an existing one; both paths go through
 * injectFields. If get or injectMembers ran before attach, the adapter fields would still be null
 * and injectFields would fail.
 */
package com.ua.telrovik.ui.notification;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WorkoutNotification$$InjectAdapter extends Binding implements MembersInjector, Provider
{
    private Binding<WorkoutUtils> workoutUtilsAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;

    @Override
    public Object get()
    {
        return createInstance();
    }

    @Override
    public void injectMembers(Object instance)
    {
        injectFields((WorkoutNotification) instance);
    }

    public WorkoutNotification$$InjectAdapter()
    {
        // The first key is for providing instances and the second for members injection only;
        // false marks the binding as non-singleton, so each get returns a new object.
        super(
            "com.ua.telrovik.ui.notification.WorkoutNotification",
            "members/com.ua.telrovik.ui.notification.WorkoutNotification",
            false,
            WorkoutNotification.class);
    }

    /**
     * Requests the bindings of the injected fields.
     * @param linker
     */
    @Override
    public void attach(Linker linker)
    {
        // Bindings are requested by fully qualified class name, which acts as the key, with
        // WorkoutNotification given as the class that needs them.
        workoutUtilsAdapter = (Binding<WorkoutUtils>) linker.requestBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", WorkoutNotification.class, getClass().getClassLoader());
        sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WorkoutNotification.class, getClass().getClassLoader());
    }

    /**
     * Get dependencies.
     * @param getBindings
     * @param injectMembersBindings
     */
    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        // Both go into the members set because they are assigned to fields after construction and
        // are not constructor arguments.
        injectMembersBindings.add(workoutUtilsAdapter);
        injectMembersBindings.add(sharedPreferencesUtilsAdapter);
    }

    /**
     * Create the instance and inject its fields.
     * @return
     */
    public WorkoutNotification createInstance()
    {
        // WorkoutNotification is built with its no-argument constructor, so its injected fields
        // stay null until injectFields runs.
        WorkoutNotification result = new WorkoutNotification();
        injectFields(result);
        return result;
    }

    /**
     * Inject fields.
     * @param notification
     */
    public void injectFields(WorkoutNotification notification)
    {
        notification.workoutUtils = workoutUtilsAdapter.get();
        notification.sharedPreferencesUtils = sharedPreferencesUtilsAdapter.get();
    }
}
