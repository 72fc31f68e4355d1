/*
 * Injects GetConnectionsLoader's mUaSdk field through Dagger's runtime binding API. attach looks
 * up the Ua binding and the BaseLoader members binding, and getDependencies reports both as
 * member-injection dependencies. injectMembers assigns mUaSdk and then hands inherited fields to
 * the BaseLoader binding.
 */
package com.ua.telrovik.settings.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetConnectionsLoader$$InjectAdapter extends Binding<GetConnectionsLoader> implements MembersInjector<GetConnectionsLoader> {
    private Binding<Ua> uaProvider;
    private Binding<BaseLoader> baseLoaderProvider;

    public GetConnectionsLoader$$InjectAdapter() {
        // The null first key leaves this binding able only to inject members, never to construct
        // instances.
        super(null, "members/com.ua.telrovik.settings.loaders.GetConnectionsLoader", false, GetConnectionsLoader.class);
    }

    @Override
    public void attach(Linker $linker) {
        this.uaProvider = (Binding<Ua>) $linker.requestBinding("com.ua.zenvenix.internal.Ua", GetConnectionsLoader.class, getClass().getClassLoader());
        this.baseLoaderProvider = (Binding<BaseLoader>) $linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetConnectionsLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.uaProvider);
        injectMembersBindings.add(this.baseLoaderProvider);
    }

    @Override
    public void injectMembers(GetConnectionsLoader object) {
        object.mUaSdk = (Ua) this.uaProvider.get();
        // Delegating to the BaseLoader members binding covers the fields declared on the
        // superclass, which this adapter does not set itself.
        this.baseLoaderProvider.injectMembers(object);
    }
}
