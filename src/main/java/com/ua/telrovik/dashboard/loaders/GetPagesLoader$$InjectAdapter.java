/*
 * Injects the Ua field of a GetPagesLoader for Dagger. attach resolves the Ua binding and a
 * members binding for BaseLoader, and getDependencies reports both as members-injection
 * dependencies. injectFields sets mUaSdk before delegating to the BaseLoader binding for inherited
 * fields.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} for {@code GetPagesLoader}.
 */
public final class GetPagesLoader$$InjectAdapter extends Binding
        implements MembersInjector {

    private Binding<Ua> uaSdkAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    @Override
    public void injectMembers(Object object) {
        injectFields((GetPagesLoader) object);
    }

    /**
     * Constructor.
     */
    public GetPagesLoader$$InjectAdapter() {
        // No provide key is given, so this binding only fills fields of an instance built
        // elsewhere; GetPagesLoader's constructor asks the graph to inject itself.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetPagesLoader", false, GetPagesLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetPagesLoader.class, getClass().getClassLoader());
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetPagesLoader.class, getClass().getClassLoader(), false, true);

    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // getBindings is left untouched because this binding never provides an instance, only
        // injects one.
        injectMembersBindings.add(uaSdkAdapter);
        injectMembersBindings.add(baseLoaderAdapter);
    }

    public void injectFields(GetPagesLoader object) {
        object.mUaSdk = uaSdkAdapter.get();
        baseLoaderAdapter.injectMembers(object);
    }
}
