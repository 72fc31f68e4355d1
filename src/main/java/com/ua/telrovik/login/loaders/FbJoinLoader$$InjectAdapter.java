/*
 * Dagger members injector for FbJoinLoader, reached when the loader's constructor injects itself.
 * attach resolves the Ua binding and the BaseLoader members injector, and injectFields sets mUaSdk
 * before BaseLoader fills its own inherited fields.
 */
package com.ua.telrovik.login.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FbJoinLoader$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<Ua> uaBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override public void injectMembers(Object object) {
        injectFields((FbJoinLoader) object);
    }

    public FbJoinLoader$$InjectAdapter() {
        // A null provide key means the graph can only inject an existing FbJoinLoader and never
        // construct one, which suits a constructor that takes runtime arguments.
        super(null, "members/com.ua.telrovik.login.loaders.FbJoinLoader", false, com.ua.telrovik.login.loaders.FbJoinLoader.class);
    }

    @Override public void attach(Linker linker) {
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", FbJoinLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", FbJoinLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    public void injectFields(FbJoinLoader object) {
        object.mUaSdk = uaBinding.get();
        baseLoaderBinding.injectMembers(object);
    }
}
