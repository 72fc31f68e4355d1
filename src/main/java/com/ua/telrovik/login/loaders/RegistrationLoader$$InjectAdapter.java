/*
 * Dagger members injector for RegistrationLoader, reached when the loader's constructor injects
 * itself. attach resolves the Ua binding and the BaseLoader members injector, and injectFields
 * sets mUaSdk before BaseLoader fills its inherited fields.
 */
package com.ua.telrovik.login.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RegistrationLoader$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<Ua> uaBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override public void injectMembers(Object object) {
        injectFields((RegistrationLoader) object);
    }

    public RegistrationLoader$$InjectAdapter() {
        // With a null provide key the graph can only inject an existing RegistrationLoader and
        // never build one, since the loader needs runtime credentials.
        super(null, "members/com.ua.telrovik.login.loaders.RegistrationLoader", false, com.ua.telrovik.login.loaders.RegistrationLoader.class);
    }

    @Override public void attach(Linker linker) {
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", RegistrationLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", RegistrationLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(uaBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    public void injectFields(RegistrationLoader object) {
        object.mUaSdk = uaBinding.get();
        baseLoaderBinding.injectMembers(object);
    }
}
