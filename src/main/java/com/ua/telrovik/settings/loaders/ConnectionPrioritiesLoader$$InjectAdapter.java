/*
 * Fills the injected field of ConnectionPrioritiesLoader through Dagger's runtime Binding and
 * MembersInjector API. The linker first calls attach to resolve the Ua binding and the BaseLoader
 * members binding, and getDependencies then reports both. injectMembers copies the Ua instance
 * into mUaSdk and passes the object to the BaseLoader binding for the fields it inherits.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConnectionPrioritiesLoader$$InjectAdapter extends Binding<ConnectionPrioritiesLoader> implements MembersInjector<ConnectionPrioritiesLoader> {
    private Binding<Ua> uaProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public ConnectionPrioritiesLoader$$InjectAdapter() {
        // A null provide key means this binding only injects the members of an existing instance,
        // under the members/ key, and is not a singleton.
        super(null, "members/com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoader", false, ConnectionPrioritiesLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.uaProvider = (Binding<Ua>) $linker.requestBinding("com.ua.zenvenix.internal.Ua", ConnectionPrioritiesLoader.class, getClass().getClassLoader());
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ConnectionPrioritiesLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.uaProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(ConnectionPrioritiesLoader object) {
        object.mUaSdk = (Ua) this.uaProvider.get();
        this.baseLoaderProvider.injectMembers(object);
    }
}
