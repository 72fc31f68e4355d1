/*
 * Sets the injected field of a GetBrandProfileLoader from the Dagger object graph. The linker
 * calls attach to obtain the Ua binding and BaseLoader's members binding, and getDependencies
 * reports both. injectMembers casts the object and calls injectFields, which sets mUaSdk and then
 * has BaseLoader's binding fill the inherited fields. Any injection before attach would use null
 * bindings.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.dashboard.loaders.GetBrandProfileLoader}.
 */
public final class GetBrandProfileLoader$$InjectAdapter extends Binding
    implements MembersInjector {

    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override
    public void injectMembers(Object object) {
        GetBrandProfileLoader objectToInject = (GetBrandProfileLoader) object;
        injectFields(objectToInject);
    }

    public GetBrandProfileLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetBrandProfileLoader", false, GetBrandProfileLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetBrandProfileLoader.class, getClass().getClassLoader());
        // The flags request BaseLoader's members binding as a library binding that need not
        // declare injections itself.
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetBrandProfileLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set classDependencies, Set memberDependencies) {
        memberDependencies.add(uaSdkBinding);
        memberDependencies.add(baseLoaderBinding);
    }

    public void injectFields(GetBrandProfileLoader getBrandProfileLoader) {
        getBrandProfileLoader.mUaSdk = uaSdkBinding.get();
        // The superclass fields are filled after mUaSdk, on the same instance.
        baseLoaderBinding.injectMembers(getBrandProfileLoader);
    }
}
