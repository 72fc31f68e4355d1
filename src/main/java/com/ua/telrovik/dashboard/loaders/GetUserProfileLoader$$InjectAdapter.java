/*
 * Injects the Ua field of a GetUserProfileLoader for Dagger, in the same steps as the other loader
 * adapters here. attach links a Ua binding and a BaseLoader members binding, and getDependencies
 * reports both. injectFields sets mUaSdk, then injects the inherited BaseLoader fields.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} for {@link GetUserProfileLoader}.
 */
public final class GetUserProfileLoader$$InjectAdapter  extends Binding
        implements MembersInjector {

    private Binding<Ua> uaSdkAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    @Override
    public void injectMembers(Object object) {
        // Accepts only GetUserProfileLoader instances; any other object makes the cast throw
        // ClassCastException.
        injectFields((GetUserProfileLoader) object);
    }

    /**
     * Constructor.
     */
    public GetUserProfileLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetUserProfileLoader", false, GetUserProfileLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetUserProfileLoader.class, getClass().getClassLoader());
        // The members/ prefix asks for the binding that injects BaseLoader's fields into an
        // existing object, not one that creates a BaseLoader.
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetUserProfileLoader.class, getClass().getClassLoader(), false, true);

    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaSdkAdapter);
        injectMembersBindings.add(baseLoaderAdapter);
    }

    public void injectFields(GetUserProfileLoader object) {
        object.mUaSdk = uaSdkAdapter.get();
        baseLoaderAdapter.injectMembers(object);
    }
}
