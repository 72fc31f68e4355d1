/*
 * Lets Dagger create and fill ConnectWebFragment instances. attach looks up the Ua binding and the
 * BaseFragment members binding. get constructs the fragment with no arguments and runs
 * injectMembers, which assigns mUaSdk before delegating the inherited fields to BaseFragment's
 * binding. Both bindings are null until attach runs, so attach must precede get and injectMembers.
 */
package com.ua.telrovik.settings.fragments;

import javax.inject.Provider;

/**
 * A class file for the public inject adapter ConnectWebFragment.
 */
public final class ConnectWebFragment$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.settings.fragments.ConnectWebFragment> implements dagger.MembersInjector<com.ua.telrovik.settings.fragments.ConnectWebFragment>, Provider<com.ua.telrovik.settings.fragments.ConnectWebFragment> {

    public ConnectWebFragment$$InjectAdapter () {
        // Passing false means no singleton: each get yields a separate fragment.
        super("com.ua.telrovik.settings.fragments.ConnectWebFragment", "members/com.ua.telrovik.settings.fragments.ConnectWebFragment", false, com.ua.telrovik.settings.fragments.ConnectWebFragment.class);
    }
    /**
     * Attach the adapter class to obtain the underlying dependency adapter
     */
    @Override
    public void attach(dagger.internal.Linker linker) {
        this.uaSdkAdapter = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.settings.fragments.ConnectWebFragment.class, getClass().getClassLoader());
        // Requested by members key, so it injects BaseFragment's fields into a given object rather
        // than providing one.
        this.baseFragmentAdapter = (dagger.internal.Binding<com.ua.telrovik.config.BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", com.ua.telrovik.settings.fragments.ConnectWebFragment.class, getClass().getClassLoader(), false, true);
        
    }
    /**
     * Return injection dependecies to load them prior us injected
     */
    @Override
    public void getDependencies(java.util.Set<dagger.internal.Binding<?>> injectAdapters, java.util.Set<dagger.internal.Binding<?>> staticInjectAdapters) {
        // Both are added only to the second, member-injection set.
        staticInjectAdapters.add(this.uaSdkAdapter);
        staticInjectAdapters.add(this.baseFragmentAdapter);
    }
    /**
     * Create the new instance of the target class with its default constructor
     */
    @Override
    public com.ua.telrovik.settings.fragments.ConnectWebFragment get() {
        com.ua.telrovik.settings.fragments.ConnectWebFragment result = new com.ua.telrovik.settings.fragments.ConnectWebFragment();
        this.injectMembers(result);
        return result;
    }
    /**
     * Injects any member fields annotated with @Inject
     */
    @Override
    public void injectMembers(com.ua.telrovik.settings.fragments.ConnectWebFragment object) {
        object.mUaSdk = this.uaSdkAdapter.get();
        // Runs after mUaSdk is set, filling the inherited fields.
        this.baseFragmentAdapter.injectMembers(object);
        
    }
    
    private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdkAdapter;
    private dagger.internal.Binding<com.ua.telrovik.config.BaseFragment> baseFragmentAdapter;
}
