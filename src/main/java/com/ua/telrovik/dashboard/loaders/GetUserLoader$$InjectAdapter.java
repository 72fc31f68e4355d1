/*
 * Injects the Ua and SharedPreferencesUtils fields of a GetUserLoader for Dagger. attach has to
 * run before injectFields, since the three Binding fields are null until the Linker fills them.
 * injectFields copies an instance from each of the first two bindings into the target. It then
 * hands the target to the BaseLoader members binding so inherited fields are injected too.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} for {@code GetUserLoader}.
 */
public final class GetUserLoader$$InjectAdapter extends Binding
        implements MembersInjector {

    private Binding<Ua> uaSdkAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    @Override
    public void injectMembers(Object o) {
        injectFields((GetUserLoader) o);
    }

    /**
     * Constructor.
     */
    public GetUserLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetUserLoader", false, GetUserLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetUserLoader.class, getClass().getClassLoader());
        // The dependency is looked up by its fully qualified class name with no qualifier, so
        // whatever the graph binds to that key is what GetUserLoader stores its measurement system
        // through.
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GetUserLoader.class,
                getClass().getClassLoader());
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetUserLoader.class, getClass().getClassLoader(), false, true);

    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaSdkAdapter);
        injectMembersBindings.add(sharedPreferencesAdapter);
        injectMembersBindings.add(baseLoaderAdapter);
    }

    public void injectFields(GetUserLoader object) {
        object.mUaSdk = uaSdkAdapter.get();
        object.mSharedPreference = sharedPreferencesAdapter.get();
        // Delegating after the subclass fields lets one injectMembers call fill the whole
        // BaseLoader hierarchy.
        baseLoaderAdapter.injectMembers(object);
    }
}
