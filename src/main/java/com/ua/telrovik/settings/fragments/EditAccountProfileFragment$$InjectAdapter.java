/*
 * Supplies Dagger with EditAccountProfileFragment instances and fills their injected fields.
 * attach must run first. It asks the Linker for a binding for each of the five dependencies the
 * fragment holds, plus a members-only binding for BaseFragment. get builds a fragment with its
 * no-argument constructor and hands it to injectMembers. injectMembers copies each binding's value
 * into the fragment's package-visible field of the same type, then lets the BaseFragment binding
 * fill the inherited fields.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapters.
 */
// <editor-fold defaultstate="collapsed" desc="Injection">
public final class EditAccountProfileFragment$$InjectAdapter extends Binding<EditAccountProfileFragment>
    implements Provider<EditAccountProfileFragment>, MembersInjector<EditAccountProfileFragment> {

    /**
     * Each of these five bindings is set by attach and read with get() once per injectMembers
     * call, so the fragment receives whatever instance the binding yields at that moment.
     */
    private Binding<UserManager> userManagerBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<GoogleReverseGeocodeLoaderCallbacks> geocodeCallbacksBinding;
    private Binding<HeartRateZonesManager> heartRateZonesManagerBinding;
    private Binding<CacheFileLoaderCallbacks> cacheFileCallbacksBinding;
    /**
     * Members-only binding for the superclass, used to inject the fields BaseFragment declares
     * itself.
     */
    private Binding<BaseFragment> baseFragmentBinding;

    /**
     * Registers both the provide key and the members key for the fragment's class name. The false
     * argument marks the binding as not a singleton, so each get() yields a new fragment.
     */
    public EditAccountProfileFragment$$InjectAdapter() {
        super("com.ua.telrovik.settings.fragments.EditAccountProfileFragment",
              "members/com.ua.telrovik.settings.fragments.EditAccountProfileFragment",
              false,
              EditAccountProfileFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each dependency is looked up by its fully qualified type name, with the fragment class
        // recorded as the requester and this adapter's class loader used to load it.
        userManagerBinding = (Binding<UserManager>) linker.requestBinding(
            "com.ua.zenvenix.user.UserManager", EditAccountProfileFragment.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding(
            "com.ua.telrovik.util.SharedPreferencesUtils", EditAccountProfileFragment.class, getClass().getClassLoader());
        geocodeCallbacksBinding = (Binding<GoogleReverseGeocodeLoaderCallbacks>) linker.requestBinding(
            "com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks", EditAccountProfileFragment.class, getClass().getClassLoader());
        heartRateZonesManagerBinding = (Binding<HeartRateZonesManager>) linker.requestBinding(
            "com.ua.zenvenix.heartrate.HeartRateZonesManager", EditAccountProfileFragment.class, getClass().getClassLoader());
        cacheFileCallbacksBinding = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding(
            "com.ua.telrovik.util.CacheFileLoaderCallbacks", EditAccountProfileFragment.class, getClass().getClassLoader());
        // The members key and the trailing flags ask for a field-only binding that is not required
        // to have injections and is treated as library code, so BaseFragment links even with no
        // injected fields of its own.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding(
            "members/com.ua.telrovik.config.BaseFragment", EditAccountProfileFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectableBindings) {
        // All six bindings are reported as field injections and none as a constructor dependency,
        // so getBindings is left untouched.
        injectableBindings.add(userManagerBinding);
        injectableBindings.add(sharedPreferencesBinding);
        injectableBindings.add(geocodeCallbacksBinding);
        injectableBindings.add(heartRateZonesManagerBinding);
        injectableBindings.add(cacheFileCallbacksBinding);
        injectableBindings.add(baseFragmentBinding);
    }

    @Override
    public EditAccountProfileFragment get() {
        EditAccountProfileFragment result = new EditAccountProfileFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EditAccountProfileFragment object) {
        object.userManager = userManagerBinding.get();
        object.sharedPreferences = sharedPreferencesBinding.get();
        object.geocodeCallbacks = geocodeCallbacksBinding.get();
        object.heartRateZonesManager = heartRateZonesManagerBinding.get();
        object.cacheFileCallbacks = cacheFileCallbacksBinding.get();
        // Superclass fields are filled last, after the five subclass fields.
        baseFragmentBinding.injectMembers(object);
    }

}
// </editor-fold>
