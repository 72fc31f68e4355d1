/*
 * Injects GoogleReverseGeocodeLoader's mNetworkUtils field through Dagger's runtime Binding API.
 * attach resolves a NetworkUtils binding and the BaseLoader members binding, and getDependencies
 * lists both as member-injection dependencies. injectMembers assigns mNetworkUtils and then
 * delegates to the BaseLoader binding; latitude and longitude are left to the loader's
 * constructor.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GoogleReverseGeocodeLoader$$InjectAdapter extends Binding<GoogleReverseGeocodeLoader> implements MembersInjector<GoogleReverseGeocodeLoader> {
    private Binding<NetworkUtils> networkUtilsProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public GoogleReverseGeocodeLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoader", false, GoogleReverseGeocodeLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.networkUtilsProvider = (Binding<NetworkUtils>) $linker.requestBinding("com.ua.telrovik.util.NetworkUtils", GoogleReverseGeocodeLoader.class, getClass().getClassLoader());
        // The BaseLoader binding is requested by its members/ key with mustHaveInjections false
        // and library true, so it serves only to inject inherited fields.
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GoogleReverseGeocodeLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.networkUtilsProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(GoogleReverseGeocodeLoader object) {
        object.mNetworkUtils = (NetworkUtils) this.networkUtilsProvider.get();
        this.baseLoaderProvider.injectMembers(object);
    }
}
