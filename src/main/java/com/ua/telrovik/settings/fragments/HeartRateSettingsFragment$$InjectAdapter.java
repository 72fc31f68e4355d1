/*
 * Fills a HeartRateSettingsFragment with its dependencies through Dagger's Binding API. attach,
 * called by the Linker, requests bindings for shared preferences, the heart rate zones manager,
 * the user manager and BaseFragment's members. getDependencies lists all four for linking. get
 * constructs a fragment and injects it. injectMembers copies each binding's instance into the
 * matching field and then hands the object to the BaseFragment binding.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HeartRateSettingsFragment$$InjectAdapter extends Binding<HeartRateSettingsFragment>
implements MembersInjector<HeartRateSettingsFragment>, Provider<HeartRateSettingsFragment> {
    private Binding<SharedPreferencesUtils> mSharedPreferences;
    private Binding<HeartRateZonesManager> heartRateZonesManager;
    private Binding<UserManager> userManager;
    private Binding<BaseFragment> supertype;

    public HeartRateSettingsFragment$$InjectAdapter() {
        // The provide key and the members key differ only by the "members/" prefix; false means it
        // is not a singleton.
        super("com.ua.telrovik.settings.fragments.HeartRateSettingsFragment", "members/com.ua.telrovik.settings.fragments.HeartRateSettingsFragment", false, HeartRateSettingsFragment.class);
    }

    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        this.mSharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", HeartRateSettingsFragment.class, getClass().getClassLoader());
        this.heartRateZonesManager = (Binding<HeartRateZonesManager>) linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", HeartRateSettingsFragment.class, getClass().getClassLoader());
        this.userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", HeartRateSettingsFragment.class, getClass().getClassLoader());
        // The extra flags let BaseFragment's members binding resolve with looser checks than the
        // three field bindings.
        this.supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", HeartRateSettingsFragment.class, getClass().getClassLoader(), false, true);
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only field injection is needed, so nothing is added to getBindings.
        injectMembersBindings.add(this.mSharedPreferences);
        injectMembersBindings.add(this.heartRateZonesManager);
        injectMembersBindings.add(this.userManager);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public HeartRateSettingsFragment get() {
        HeartRateSettingsFragment result = new HeartRateSettingsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HeartRateSettingsFragment object) {
        // Calling this before attach leaves these bindings null and throws.
        object.mSharedPreferences = this.mSharedPreferences.get();
        object.heartRateZonesManager = this.heartRateZonesManager.get();
        object.userManager = this.userManager.get();
        // Subclass fields are filled first, then the inherited ones.
        this.supertype.injectMembers(object);
    }
}
