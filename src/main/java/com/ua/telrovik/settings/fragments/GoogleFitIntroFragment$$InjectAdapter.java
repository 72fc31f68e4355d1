/*
 * Lets Dagger create and fill a GoogleFitIntroFragment. attach looks up a binding for
 * GoogleFitManager, one for SharedPreferencesUtils and a members-only binding for BaseFragment.
 * getDependencies lists all three as member dependencies. injectMembers sets googleFitManager and
 * prefsUtil, then hands the object to the BaseFragment binding for its inherited fields. get
 * builds the fragment with its no-argument constructor and then injects it; both get and
 * injectMembers need attach to have run, since the binding fields start out null.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger injection adapter for {@link GoogleFitIntroFragment}.
 */
public final class GoogleFitIntroFragment$$InjectAdapter extends Binding<com.ua.telrovik.settings.fragments.GoogleFitIntroFragment>
        implements Provider<com.ua.telrovik.settings.fragments.GoogleFitIntroFragment>, MembersInjector<com.ua.telrovik.settings.fragments.GoogleFitIntroFragment> {
    private Binding<GoogleFitManager> googleFitManagerProvider;
    private Binding<SharedPreferencesUtils> sharedPreferencesProvider;
    private Binding<BaseFragment> baseFragmentAdapter;

    public GoogleFitIntroFragment$$InjectAdapter() {
        // Registers the plain class name for get and the "members/" key for injectMembers. The
        // false flag makes the binding non-singleton, so each get returns a new fragment.
        super("com.ua.telrovik.settings.fragments.GoogleFitIntroFragment", "members/com.ua.telrovik.settings.fragments.GoogleFitIntroFragment", false,
                GoogleFitIntroFragment.class);
    }
    @Override public void attach(Linker linker) {
        googleFitManagerProvider = (Binding<com.ua.telrovik.sensor.managers.GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", GoogleFitIntroFragment.class,
                getClass().getClassLoader());
        sharedPreferencesProvider = (Binding<com.ua.telrovik.util.SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GoogleFitIntroFragment.class,
                getClass().getClassLoader());
        // A members-only request with mustHaveInjections false and library true, matching the
        // BaseFragment request in DevOptionFragment$$InjectAdapter.
        baseFragmentAdapter = (Binding<com.ua.telrovik.config.BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", GoogleFitIntroFragment.class,
                getClass().getClassLoader(), false, true);
    }
    /**
     * getBindings stays empty because the fragment's constructor takes no arguments.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(googleFitManagerProvider);
        injectMembersBindings.add(sharedPreferencesProvider);
        injectMembersBindings.add(baseFragmentAdapter);
    }
    @Override public com.ua.telrovik.settings.fragments.GoogleFitIntroFragment get() {
        GoogleFitIntroFragment result = new GoogleFitIntroFragment();
        injectMembers(result);
        return result;
    }
    @Override public void injectMembers(com.ua.telrovik.settings.fragments.GoogleFitIntroFragment object) {
        // Writes straight into package-private fields, which is why this adapter must live in the
        // fragment's package; the superclass fields are filled last.
        object.googleFitManager = (GoogleFitManager) googleFitManagerProvider.get();
        object.prefsUtil = (SharedPreferencesUtils) sharedPreferencesProvider.get();
        baseFragmentAdapter.injectMembers(object);
    }
}
