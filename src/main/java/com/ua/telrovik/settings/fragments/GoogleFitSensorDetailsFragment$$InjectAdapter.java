/*
 * Fills a GoogleFitSensorDetailsFragment with its dependencies through Dagger's Binding API. The
 * Linker calls attach first, which looks up bindings for the three injected field types and for
 * BaseFragment's members. getDependencies then reports those bindings so the graph can link them
 * before use. get builds a fragment with its no-argument constructor and passes it to
 * injectMembers. injectMembers sets the three fields and then lets the BaseFragment binding fill
 * the inherited fields.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoogleFitSensorDetailsFragment$$InjectAdapter extends Binding<GoogleFitSensorDetailsFragment>
implements MembersInjector<GoogleFitSensorDetailsFragment>, Provider<GoogleFitSensorDetailsFragment> {
    private Binding<GoogleFitManager> googleFitManager;
    private Binding<SharedPreferencesUtils> mSharedPreferences;
    private Binding<GoogleFitDataCallbacks> mGoogleFitDataCallbacks;
    private Binding<BaseFragment> supertype;

    public GoogleFitSensorDetailsFragment$$InjectAdapter() {
        // The first key names the provided type and the "members/" key names its field injection;
        // false marks this binding as not a singleton, so each get call builds a new fragment.
        super("com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment", "members/com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment", false, GoogleFitSensorDetailsFragment.class);
    }

    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        this.googleFitManager = (Binding<GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", GoogleFitSensorDetailsFragment.class, getClass().getClassLoader());
        this.mSharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GoogleFitSensorDetailsFragment.class, getClass().getClassLoader());
        this.mGoogleFitDataCallbacks = (Binding<GoogleFitDataCallbacks>) linker.requestBinding("com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks", GoogleFitSensorDetailsFragment.class, getClass().getClassLoader());
        // The two extra flags relax checking for the BaseFragment members binding, for example
        // allowing it to have no injected fields of its own.
        this.supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", GoogleFitSensorDetailsFragment.class, getClass().getClassLoader(), false, true);
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into getBindings, because the fragment
        // is built with a no-argument constructor and only its fields are injected.
        injectMembersBindings.add(this.googleFitManager);
        injectMembersBindings.add(this.mSharedPreferences);
        injectMembersBindings.add(this.mGoogleFitDataCallbacks);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public GoogleFitSensorDetailsFragment get() {
        GoogleFitSensorDetailsFragment result = new GoogleFitSensorDetailsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GoogleFitSensorDetailsFragment object) {
        // These bindings are null until attach has run, so injecting before linking throws a
        // NullPointerException.
        object.googleFitManager = this.googleFitManager.get();
        object.mSharedPreferences = this.mSharedPreferences.get();
        object.mGoogleFitDataCallbacks = this.mGoogleFitDataCallbacks.get();
        // This fragment's own fields are set before the BaseFragment binding fills the inherited
        // ones.
        this.supertype.injectMembers(object);
    }
}
