/*
 * Dagger members binding for LogListActivity. LogListActivity is abstract and cannot be created
 * here, so this binding has no provider key and no get method. injectMembers sets
 * sharedPreferencesUtils and then passes the object to BaseAppCompatActivity's members binding.
 * attach must run first to resolve both bindings.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LogListActivity$$InjectAdapter extends Binding<LogListActivity> implements MembersInjector<LogListActivity> {
    private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
    private Binding<BaseAppCompatActivity> supertype;

    public LogListActivity$$InjectAdapter() {
        // A null provider key means the binding can only be asked for field injection, never for a
        // whole instance.
        super(null, "members/com.ua.telrovik.logworkout.activities.LogListActivity", NOT_SINGLETON, LogListActivity.class);
    }

    @Override public void attach(Linker linker) {
        sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", LogListActivity.class, getClass().getClassLoader());
        // The "members/" key requests only the superclass's field injection.
        supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", LogListActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sharedPreferencesUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Own fields are set before the superclass injects its fields.
     */
    @Override public void injectMembers(LogListActivity object) {
        object.sharedPreferencesUtils = sharedPreferencesUtils.get();
        supertype.injectMembers(object);
    }

}
