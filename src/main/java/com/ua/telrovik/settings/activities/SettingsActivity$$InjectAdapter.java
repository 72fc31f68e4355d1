/*
 * Lets Dagger create and fill SettingsActivity instances. attach looks up bindings for the Twitter
 * manager, the recorder manager and the members of DrawerActivity. get builds the activity with
 * its no-argument constructor and calls injectMembers, which assigns the two fields and then lets
 * the DrawerActivity binding fill the inherited ones. attach must run before get or injectMembers,
 * since the binding fields stay null until then.
 */
package com.ua.telrovik.settings.activities;

import javax.inject.Provider;

/**
 * A class file for the public inject adapter SettingsActivity.
 */
public final class SettingsActivity$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.settings.activities.SettingsActivity> implements dagger.MembersInjector<com.ua.telrovik.settings.activities.SettingsActivity>, Provider<com.ua.telrovik.settings.activities.SettingsActivity> {

    public SettingsActivity$$InjectAdapter () {
        // Arguments: the key for providing the class, the key for member injection, false so it is
        // not a singleton, and the class that needs it.
        super("com.ua.telrovik.settings.activities.SettingsActivity", "members/com.ua.telrovik.settings.activities.SettingsActivity", false, com.ua.telrovik.settings.activities.SettingsActivity.class);
    }
    /**
     * Attach the adapter class to obtain the underlying dependency adapter
     */
    @Override
    public void attach(dagger.internal.Linker linker) {
        this.twitterSdkManagerAdapter = (dagger.internal.Binding<com.ua.telrovik.social.ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", com.ua.telrovik.settings.activities.SettingsActivity.class, getClass().getClassLoader());
        this.recorderManagerAdapter = (dagger.internal.Binding<com.ua.zenvenix.recorder.RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", com.ua.telrovik.settings.activities.SettingsActivity.class, getClass().getClassLoader());
        // Uses the members key, so this binding fills DrawerActivity's fields on an existing
        // object rather than providing a new instance. The last two flags are passed as false and
        // true.
        this.drawerActivityAdapter = (dagger.internal.Binding<com.ua.telrovik.dashboard.activities.DrawerActivity>) linker.requestBinding("members/com.ua.telrovik.dashboard.activities.DrawerActivity", com.ua.telrovik.settings.activities.SettingsActivity.class, getClass().getClassLoader(), false, true);
        
    }
    /**
     * Return injection dependecies to load them prior us injected
     */
    @Override
    public void getDependencies(java.util.Set<dagger.internal.Binding<?>> injectAdapters, java.util.Set<dagger.internal.Binding<?>> staticInjectAdapters) {
        // All three bindings go into the second set, the one for member injection; the first set
        // is left untouched.
        staticInjectAdapters.add(this.twitterSdkManagerAdapter);
        staticInjectAdapters.add(this.recorderManagerAdapter);
        staticInjectAdapters.add(this.drawerActivityAdapter);
    }
    /**
     * Create the new instance of the target class with its default constructor
     */
    @Override
    public com.ua.telrovik.settings.activities.SettingsActivity get() {
        com.ua.telrovik.settings.activities.SettingsActivity result = new com.ua.telrovik.settings.activities.SettingsActivity();
        this.injectMembers(result);
        return result;
    }
    /**
     * Injects any member fields annotated with @Inject
     */
    @Override
    public void injectMembers(com.ua.telrovik.settings.activities.SettingsActivity object) {
        object.mTwitterSDKManager = this.twitterSdkManagerAdapter.get();
        object.mRecorderManager = this.recorderManagerAdapter.get();
        // Inherited fields are filled after this class's own two fields.
        this.drawerActivityAdapter.injectMembers(object);
        
    }
    
    private dagger.internal.Binding<com.ua.telrovik.social.ITwitterSDKManager> twitterSdkManagerAdapter;
    private dagger.internal.Binding<com.ua.zenvenix.recorder.RecorderManager> recorderManagerAdapter;
    private dagger.internal.Binding<com.ua.telrovik.dashboard.activities.DrawerActivity> drawerActivityAdapter;
}
