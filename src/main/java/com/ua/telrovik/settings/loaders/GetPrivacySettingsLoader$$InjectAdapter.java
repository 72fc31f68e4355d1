/*
 * Supplies GetPrivacySettingsLoader's mUaSdk field through Dagger's runtime Binding and
 * MembersInjector API. attach resolves the Ua binding and the BaseLoader members binding, and
 * getDependencies exposes both as member-injection dependencies for link-time checks.
 * injectMembers sets mUaSdk, then delegates to the BaseLoader binding so inherited fields are
 * filled too.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetPrivacySettingsLoader$$InjectAdapter extends Binding<GetPrivacySettingsLoader> implements MembersInjector<GetPrivacySettingsLoader> {
    private Binding<Ua> uaProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public GetPrivacySettingsLoader$$InjectAdapter() {
        // With a null provide key this binding cannot supply new instances; it is keyed only under
        // members/ and marked as not a singleton.
        super(null, "members/com.ua.telrovik.settings.loaders.GetPrivacySettingsLoader", false, GetPrivacySettingsLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.uaProvider = (Binding<Ua>) $linker.requestBinding("com.ua.zenvenix.internal.Ua", GetPrivacySettingsLoader.class, getClass().getClassLoader());
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetPrivacySettingsLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.uaProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(GetPrivacySettingsLoader object) {
        object.mUaSdk = (Ua) this.uaProvider.get();
        this.baseLoaderProvider.injectMembers(object);
    }
}
