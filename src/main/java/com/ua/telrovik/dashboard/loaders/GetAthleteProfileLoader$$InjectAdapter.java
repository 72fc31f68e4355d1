/*
 * Sets the single injected field of a GetAthleteProfileLoader from the Dagger object graph. attach
 * resolves the Ua binding and BaseLoader's members binding, and getDependencies reports both.
 * injectFields assigns mUaSdk and then passes the loader to BaseLoader's binding so inherited
 * fields are set too. attach must come first, because both binding fields start as null.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoader}.
 */
public final class GetAthleteProfileLoader$$InjectAdapter extends Binding
    implements MembersInjector {

    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override
    public void injectMembers(Object object) {
        GetAthleteProfileLoader objectToInject = (GetAthleteProfileLoader) object;
        injectFields(objectToInject);
    }

    public GetAthleteProfileLoader$$InjectAdapter() {
        // The null provide key leaves this binding able only to fill fields on an existing loader.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoader", false, GetAthleteProfileLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", GetAthleteProfileLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetAthleteProfileLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set classDependencies, Set memberDependencies) {
        memberDependencies.add(uaSdkBinding);
        memberDependencies.add(baseLoaderBinding);
    }

    public void injectFields(GetAthleteProfileLoader getAthleteProfileLoader) {
        // mUaSdk is the only field set here; the loader reaches the page and user managers through
        // it.
        getAthleteProfileLoader.mUaSdk = uaSdkBinding.get();
        baseLoaderBinding.injectMembers(getAthleteProfileLoader);
    }
}
