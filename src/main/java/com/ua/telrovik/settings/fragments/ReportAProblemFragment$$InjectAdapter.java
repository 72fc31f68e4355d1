/*
 * Lets Dagger's runtime build and inject ReportAProblemFragment. attach resolves the needed
 * bindings through the Linker by their class-name keys, and getDependencies reports them so they
 * are linked too. get and injectMembers both end in injectFields, which assigns the two injected
 * fields and then hands the fragment to the BaseFragment members binding. attach must run before
 * get or injectMembers, because the binding fields stay null until then.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter for ReportAProblemFragment.
 */
public final class ReportAProblemFragment$$InjectAdapter extends Binding<ReportAProblemFragment>
        implements MembersInjector<ReportAProblemFragment>, Provider<ReportAProblemFragment> {
    private Binding<CacheFileLoaderCallbacks> cacheCallbacksBinding;
    private Binding<Ua> uaSdkBinding;

    private Binding<BaseFragment> baseFragmentBinding;

    public ReportAProblemFragment$$InjectAdapter() {
        // The arguments are the provide key, then the members key marked by the "members/" prefix,
        // then false so the binding is not a singleton (each get builds a new fragment), then the
        // class that requires it.
        super("com.ua.telrovik.settings.fragments.ReportAProblemFragment", "members/" + "com.ua.telrovik.settings.fragments.ReportAProblemFragment", false, ReportAProblemFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheCallbacksBinding = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", ReportAProblemFragment.class, getClass().getClassLoader());
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ReportAProblemFragment.class, getClass().getClassLoader());

        // The "members/" key asks for the superclass's members injector rather than a provider.
        // The false and true flags are Linker's mustHaveInjections and library arguments.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment",
                ReportAProblemFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Nothing goes into getBindings because the fragment is built with a no-argument
        // constructor, so each binding counts as a members-injection dependency.
        injectMembersBindings.add(cacheCallbacksBinding);
        injectMembersBindings.add(uaSdkBinding);

        injectMembersBindings.add(baseFragmentBinding);
    }


    @Override
    public ReportAProblemFragment get() {
        return createFragment();
    }

    public ReportAProblemFragment createFragment() {
        ReportAProblemFragment fragment = new ReportAProblemFragment();
        injectFields(fragment);
        return fragment;
    }

    @Override public void injectMembers(ReportAProblemFragment fragment) {
        injectFields(fragment);
    }

    public void injectFields(ReportAProblemFragment fragment) {
        fragment.mCacheFileLoaderCallbacks = cacheCallbacksBinding.get();
        fragment.mUaSdk = uaSdkBinding.get();

        // The superclass's fields are injected after this class's own two fields.
        baseFragmentBinding.injectMembers(fragment);
    }
}
