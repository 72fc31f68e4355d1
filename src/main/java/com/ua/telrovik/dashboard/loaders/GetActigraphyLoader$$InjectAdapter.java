package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation which injects the members of {@link GetActigraphyLoader}.
 * <p/>
 */
public final class GetActigraphyLoader$$InjectAdapter extends Binding<GetActigraphyLoader>
        implements MembersInjector<GetActigraphyLoader> {

    /**
     * Provides the SDK instance that loadData uses for the user and actigraphy managers.
     */
    private Binding<Ua> uaSdkAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    public GetActigraphyLoader$$InjectAdapter() {
        // The null provide key means members injection only. The loader is built with new and must
        // be injected before loadData reads mUaSdk.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetActigraphyLoader", false, GetActigraphyLoader.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetActigraphyLoader.class, getClass().getClassLoader());
        // Pulls in BaseLoader's members binding so the superclass fields are injected too.
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActigraphyLoader.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependencies for fields annotated with @Inject
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedMembers) {
        injectedMembers.add(uaSdkAdapter);
        injectedMembers.add(baseLoaderAdapter);
    }

    @Override
    public void injectMembers(GetActigraphyLoader object) {
        // mUaSdk is set before the superclass members. A new @Inject field needs matching lines in
        // attach and getDependencies as well.
        object.mUaSdk = uaSdkAdapter.get();
        baseLoaderAdapter.injectMembers(object);
    }
}
