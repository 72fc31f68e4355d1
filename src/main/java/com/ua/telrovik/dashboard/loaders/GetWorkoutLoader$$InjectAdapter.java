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
public final class GetWorkoutLoader$$InjectAdapter extends Binding<GetWorkoutLoader>
        implements MembersInjector<GetWorkoutLoader> {
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public GetWorkoutLoader$$InjectAdapter() {
        // The "members/" key makes this a members-only binding; the loader is created by its
        // constructor and this adapter only fills the injected field.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetWorkoutLoader", false,
                GetWorkoutLoader.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker
            .requestBinding("com.ua.zenvenix.internal.Ua", GetWorkoutLoader.class,
                    getClass().getClassLoader());
        // The BaseLoader members binding is linked too, so the supertype's injected fields are
        // filled along with this class's own.
        baseLoaderBinding = (Binding<BaseLoader>) linker
            .requestBinding("members/com.ua.telrovik.loaders.BaseLoader",
                        GetWorkoutLoader.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings this class's members depend on to the given sets.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Both bindings are members bindings, because this adapter never constructs an instance.
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    /**
     * Injects any member fields on the given object.
     */
    @Override public void injectMembers(GetWorkoutLoader object) {
        // The SDK field is set before the supertype's fields, all during the constructor's inject
        // call and before workoutRef is assigned.
        object.mUaSDK = uaSdkBinding.get();
        baseLoaderBinding.injectMembers(object);
    }
}
