/*
 * Performs member injection for GetActigraphySettingsLoader. attach resolves a
 * RemoteConnectionTypeManager binding and the BaseLoader members binding, and getDependencies
 * lists both so the linker can check them. injectMembers sets mRemoteConnectionTypeManager and
 * then lets the BaseLoader binding inject the inherited fields. attach must run before
 * injectMembers, or both provider fields are still null.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetActigraphySettingsLoader$$InjectAdapter extends Binding<GetActigraphySettingsLoader> implements MembersInjector<GetActigraphySettingsLoader> {
    private Binding<RemoteConnectionTypeManager> remoteConnectionTypeManagerProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public GetActigraphySettingsLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.settings.loaders.GetActigraphySettingsLoader", false, GetActigraphySettingsLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.remoteConnectionTypeManagerProvider = (Binding<RemoteConnectionTypeManager>) $linker.requestBinding("com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager", GetActigraphySettingsLoader.class, getClass().getClassLoader());
        // The false and true arguments are the mustHaveInjections and library flags, so BaseLoader
        // may have no injectable members without linking failing.
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActigraphySettingsLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.remoteConnectionTypeManagerProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(GetActigraphySettingsLoader object) {
        // get() returns whatever the bound provider supplies, and whether that instance is shared
        // depends on how that binding is scoped.
        object.mRemoteConnectionTypeManager = (RemoteConnectionTypeManager) this.remoteConnectionTypeManagerProvider.get();
        this.baseLoaderProvider.injectMembers(object);
    }
}
