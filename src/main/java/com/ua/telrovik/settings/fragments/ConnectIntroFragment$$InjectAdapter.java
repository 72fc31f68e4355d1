/*
 * Lets Dagger create and fill ConnectIntroFragment instances. attach fetches a binding for Ua and
 * the members binding of BaseFragment. get calls the no-argument constructor and then
 * injectMembers, which sets mUaSdk and passes the object to the BaseFragment binding for the
 * inherited fields. attach has to come first, because the binding fields are null until it runs.
 */
package com.ua.telrovik.settings.fragments;

import javax.inject.Provider;

/**
 * A class file for the public inject adapter ConnectIntroFragment.
 */
public final class ConnectIntroFragment$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.settings.fragments.ConnectIntroFragment> implements dagger.MembersInjector<com.ua.telrovik.settings.fragments.ConnectIntroFragment>, Provider<com.ua.telrovik.settings.fragments.ConnectIntroFragment> {

    public ConnectIntroFragment$$InjectAdapter () {
        // The false argument marks it as not a singleton, so each get returns a new fragment.
        super("com.ua.telrovik.settings.fragments.ConnectIntroFragment", "members/com.ua.telrovik.settings.fragments.ConnectIntroFragment", false, com.ua.telrovik.settings.fragments.ConnectIntroFragment.class);
    }
    /**
     * Attach the adapter class to obtain the underlying dependency adapter
     */
    @Override
    public void attach(dagger.internal.Linker linker) {
        this.uaSdkAdapter = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.settings.fragments.ConnectIntroFragment.class, getClass().getClassLoader());
        // A members binding: it fills BaseFragment's fields on an object that already exists
        // instead of creating one.
        this.baseFragmentAdapter = (dagger.internal.Binding<com.ua.telrovik.config.BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", com.ua.telrovik.settings.fragments.ConnectIntroFragment.class, getClass().getClassLoader(), false, true);
        
    }
    /**
     * Return injection dependecies to load them prior us injected
     */
    @Override
    public void getDependencies(java.util.Set<dagger.internal.Binding<?>> injectAdapters, java.util.Set<dagger.internal.Binding<?>> staticInjectAdapters) {
        // Both bindings go into the second set, the one used for member injection; nothing is
        // added to the first.
        staticInjectAdapters.add(this.uaSdkAdapter);
        staticInjectAdapters.add(this.baseFragmentAdapter);
    }
    /**
     * Create the new instance of the target class with its default constructor
     */
    @Override
    public com.ua.telrovik.settings.fragments.ConnectIntroFragment get() {
        com.ua.telrovik.settings.fragments.ConnectIntroFragment result = new com.ua.telrovik.settings.fragments.ConnectIntroFragment();
        this.injectMembers(result);
        return result;
    }
    /**
     * Injects any member fields annotated with @Inject
     */
    @Override
    public void injectMembers(com.ua.telrovik.settings.fragments.ConnectIntroFragment object) {
        object.mUaSdk = this.uaSdkAdapter.get();
        // The BaseFragment fields are filled after mUaSdk.
        this.baseFragmentAdapter.injectMembers(object);
        
    }
    
    private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdkAdapter;
    private dagger.internal.Binding<com.ua.telrovik.config.BaseFragment> baseFragmentAdapter;
}
