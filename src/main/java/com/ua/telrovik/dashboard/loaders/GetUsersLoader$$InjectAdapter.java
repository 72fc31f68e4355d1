package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * An Adapter which injects this class's dependencies.
 */
public final class GetUsersLoader$$InjectAdapter extends Binding<GetUsersLoader>
        implements MembersInjector<GetUsersLoader> {
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public GetUsersLoader$$InjectAdapter() {
        // A "members/" key marks a members-only binding: the loader is built by its own
        // constructors and this adapter only fills its @Inject fields.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetUsersLoader", false,
                GetUsersLoader.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker
                .requestBinding("com.ua.zenvenix.internal.Ua", GetUsersLoader.class,
                        getClass().getClassLoader());
        // The BaseLoader members binding is requested as well so the supertype's injected fields
        // are filled too.
        baseLoaderBinding = (Binding<BaseLoader>) linker
                .requestBinding("members/com.ua.telrovik.loaders.BaseLoader",
                        GetUsersLoader.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings this class's members depend on to the given sets.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set because nothing is constructed here, only
        // injected.
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    /**
     * Injects any member fields on the given object.
     */
    @Override public void injectMembers(GetUsersLoader object) {
        // The own field is set first, then the supertype's fields; both happen inside the
        // constructor's inject call, before userRefs or pageFollowRef is assigned.
        object.mUaSdk = uaSdkBinding.get();
        baseLoaderBinding.injectMembers(object);
    }
}
