/*
 * Lets Dagger's runtime build and inject SensorDetailsFragment. attach requests bindings for the
 * recorder manager, the user manager, the shared-preferences helper and the BaseFragment members
 * injector, and getDependencies reports all four as members-injection dependencies. get builds a
 * fresh fragment, and both get and injectMembers go through injectFields, which sets the three
 * fields and then runs the superclass injection. If attach has not run first, injectFields
 * dereferences null bindings.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter for SensorDetailsFragment.
 */
public final class SensorDetailsFragment$$InjectAdapter extends Binding<SensorDetailsFragment>
        implements MembersInjector<SensorDetailsFragment>, Provider<SensorDetailsFragment> {
    private Binding<RecorderManager> recorderManagerBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;

    private Binding<BaseFragment> baseFragmentBinding;

    public SensorDetailsFragment$$InjectAdapter() {
        // The false flag makes the binding non-singleton, so every get returns a new fragment. The
        // second key, with its "members/" prefix, identifies the members injector.
        super("com.ua.telrovik.settings.fragments.SensorDetailsFragment", "members/" + "com.ua.telrovik.settings.fragments.SensorDetailsFragment", false, SensorDetailsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        recorderManagerBinding = (Binding<RecorderManager>) linker.requestBinding("com.ua.zenvenix.recorder.RecorderManager", SensorDetailsFragment.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SensorDetailsFragment.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SensorDetailsFragment.class, getClass().getClassLoader());

        // Requests the superclass's members injector, not a provider of BaseFragment. The two
        // flags are Linker's mustHaveInjections false and library true.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment",
                SensorDetailsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All dependencies are members-injection ones because construction needs no arguments,
        // which leaves getBindings empty.
        injectMembersBindings.add(recorderManagerBinding);
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(sharedPreferencesBinding);

        injectMembersBindings.add(baseFragmentBinding);
    }


    @Override
    public SensorDetailsFragment get() {
        return createFragment();
    }

    public SensorDetailsFragment createFragment() {
        SensorDetailsFragment fragment = new SensorDetailsFragment();
        injectFields(fragment);
        return fragment;
    }

    @Override public void injectMembers(SensorDetailsFragment fragment) {
        injectFields(fragment);
    }

    public void injectFields(SensorDetailsFragment fragment) {
        // Each call takes values from the bindings, so repeated injectMembers calls reassign all
        // three fields.
        fragment.recorderManager = recorderManagerBinding.get();
        fragment.mUserManager = userManagerBinding.get();
        fragment.mSharedPreferences = sharedPreferencesBinding.get();

        // BaseFragment's members are injected last, after this class's three fields.
        baseFragmentBinding.injectMembers(fragment);
    }
}
