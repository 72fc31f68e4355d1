/*
 * Supplies ActigraphyTrackerAggregatePage objects to Dagger and sets their SharedPreferencesUtils
 * field. attach() looks up the SharedPreferencesUtils binding through the linker.
 * getDependencies() reports that binding as a members-injection dependency. get() builds a page
 * and then calls injectMembers(). attach() must run before get() or injectMembers(), because until
 * then sharedPreferencesAdapter is null.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActigraphyTrackerAggregatePage$$InjectAdapter extends Binding<ActigraphyTrackerAggregatePage> implements Provider<ActigraphyTrackerAggregatePage>, MembersInjector<ActigraphyTrackerAggregatePage> {

    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;

    public ActigraphyTrackerAggregatePage$$InjectAdapter() {
        // The arguments are the provide key, the members key, a false singleton flag and the class
        // that requires the binding. Because the binding is not a singleton, each get() call
        // returns a new page.
        super("com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage", "members/com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage", false, ActigraphyTrackerAggregatePage.class);

    }

    @Override
    public void attach(Linker linker) {
        // The key string must match the one SharedPreferencesUtils is provided under, or the
        // linker cannot resolve the binding.
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ActigraphyTrackerAggregatePage.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(sharedPreferencesAdapter);

    }

    @Override
    public ActigraphyTrackerAggregatePage get() {
        ActigraphyTrackerAggregatePage result = new ActigraphyTrackerAggregatePage();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ActigraphyTrackerAggregatePage object) {
        // The field is package-private, which lets this adapter, in the same package, assign it
        // directly.
        object.mSharedPreferences = sharedPreferencesAdapter.get();

    }
}
