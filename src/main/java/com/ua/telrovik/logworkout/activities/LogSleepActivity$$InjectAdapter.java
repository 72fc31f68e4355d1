/*
 * Supplies LogSleepActivity instances to the Dagger object graph and fills their injected fields.
 * attach must run first. It asks the Linker for bindings of the Ua SDK, SharedPreferencesUtils and
 * LogSleepLoaderCallbacks by key, plus the members binding of BaseActivity. getDependencies
 * reports those four bindings to the graph. injectFields then reads a value from each binding into
 * the activity and hands the same object to the BaseActivity binding, so superclass fields are
 * filled too. get and newInstance build a fresh activity this way, while injectMembers fills an
 * existing one.
 */
package com.ua.telrovik.logworkout.activities;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to inject LogSleepActivity
 */
public final class LogSleepActivity$$InjectAdapter extends dagger.internal.Binding implements MembersInjector, Provider {
    /**
     * These stay null until attach runs, so injectFields called before attach throws
     * NullPointerException.
     */
    private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdkAdapter;
    private dagger.internal.Binding<com.ua.telrovik.util.SharedPreferencesUtils> sharedPreferencesAdapter;
    private dagger.internal.Binding<com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks> loaderCallbacksAdapter;
    private dagger.internal.Binding<com.ua.telrovik.config.BaseActivity> baseActivityAdapter;

    @Override
    public Object get() {
        return newInstance();
    }

    @Override
    public void injectMembers(Object object) {
        injectFields((com.ua.telrovik.logworkout.activities.LogSleepActivity) object);
    }

    public LogSleepActivity$$InjectAdapter() {
        // Registers under two keys: the plain type key for providing an instance and the members/
        // key for injecting into one. The false marks the binding as not a singleton, so every get
        // builds a new activity.
        super("com.ua.telrovik.logworkout.activities.LogSleepActivity", "members/com.ua.telrovik.logworkout.activities.LogSleepActivity", false, com.ua.telrovik.logworkout.activities.LogSleepActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(final Linker linker) {
        uaSdkAdapter = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>) (dagger.internal.Binding<?>) linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.logworkout.activities.LogSleepActivity.class, getClass().getClassLoader());
        sharedPreferencesAdapter = (dagger.internal.Binding<com.ua.telrovik.util.SharedPreferencesUtils>) (dagger.internal.Binding<?>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", com.ua.telrovik.logworkout.activities.LogSleepActivity.class, getClass().getClassLoader());
        loaderCallbacksAdapter = (dagger.internal.Binding<com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks>) (dagger.internal.Binding<?>) linker.requestBinding("com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks", com.ua.telrovik.logworkout.activities.LogSleepActivity.class, getClass().getClassLoader());
        // The members/ key asks for BaseActivity's field-injection binding rather than a provider
        // of it, and the two extra flags tune how the Linker resolves that request.
        baseActivityAdapter = (dagger.internal.Binding<com.ua.telrovik.config.BaseActivity>) (dagger.internal.Binding<?>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", com.ua.telrovik.logworkout.activities.LogSleepActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All four go into the members-injection set and none into getBindings, because the
        // activity is built with its no-argument constructor and takes nothing through it.
        injectMembersBindings.add(uaSdkAdapter);
        injectMembersBindings.add(sharedPreferencesAdapter);
        injectMembersBindings.add(loaderCallbacksAdapter);
        injectMembersBindings.add(baseActivityAdapter);
    }

    public com.ua.telrovik.logworkout.activities.LogSleepActivity newInstance() {
        com.ua.telrovik.logworkout.activities.LogSleepActivity result = new com.ua.telrovik.logworkout.activities.LogSleepActivity();
        injectFields(result);
        return result;
    }

    public void injectFields(com.ua.telrovik.logworkout.activities.LogSleepActivity object) {
        object.mUaSdk = uaSdkAdapter.get();
        object.mSharedPreferences = sharedPreferencesAdapter.get();
        object.mLogSleepLoaderCallback = loaderCallbacksAdapter.get();
        // Superclass injection runs after this class's own three fields, on the same object.
        baseActivityAdapter.injectMembers(object);
    }
}
