/*
 * Fills the injected fields of a GetNagDataLoader for Dagger's object graph. attach must run
 * first, because it resolves Ua and UserManager bindings and a members binding for BaseLoader
 * through the Linker. injectMembers then casts its argument and copies instances from those
 * bindings into the loader. getDependencies reports the same three bindings to the graph.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} for {@code GetNagDataLoader}.
 */
public final class GetNagDataLoader$$InjectAdapter extends Binding
        implements MembersInjector {

    private Binding<Ua> uaSdkAdapter;
    private Binding<UserManager> userManagerAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    @Override
    public void injectMembers(Object o) {
        injectFields((GetNagDataLoader) o);
    }

    /**
     * Constructor.
     */
    public GetNagDataLoader$$InjectAdapter() {
        // The null first argument gives this binding no provide key, so it only injects members of
        // an existing instance and never constructs one; false marks it as not a singleton.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetNagDataLoader", false, GetNagDataLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetNagDataLoader.class, getClass().getClassLoader());
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetNagDataLoader.class, getClass().getClassLoader());
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetNagDataLoader.class, getClass().getClassLoader(), false, true);

    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaSdkAdapter);
        injectMembersBindings.add(userManagerAdapter);
        injectMembersBindings.add(baseLoaderAdapter);
    }

    public void injectFields(GetNagDataLoader object) {
        object.mUaSdk = uaSdkAdapter.get();
        object.mUserManager = userManagerAdapter.get();
        // Runs after the two field assignments so the inherited BaseLoader fields are injected
        // through BaseLoader's own members binding.
        baseLoaderAdapter.injectMembers(object);
    }
}
