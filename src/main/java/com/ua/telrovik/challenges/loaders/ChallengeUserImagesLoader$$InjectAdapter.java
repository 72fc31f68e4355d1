/*
 * Fills the injected fields of a ChallengeUserImagesLoader through Dagger's binding API. attach
 * requests the Ua binding and the members binding of BaseLoader. getDependencies reports both as
 * member-injection dependencies. injectMembers sets mUaSdk and then lets the BaseLoader binding
 * fill the inherited fields of the same object. attach has to run before injectMembers, because
 * both bindings are null until it does.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link ChallengeUserImagesLoader}.
 */
public final class ChallengeUserImagesLoader$$InjectAdapter extends Binding<ChallengeUserImagesLoader> implements MembersInjector<ChallengeUserImagesLoader> {

    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public ChallengeUserImagesLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoader", false, ChallengeUserImagesLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChallengeUserImagesLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ChallengeUserImagesLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    @Override
    public void injectMembers(ChallengeUserImagesLoader object) {
        object.mUaSdk = uaSdkBinding.get();
        // This fills the fields declared on BaseLoader, which setting mUaSdk alone would leave
        // empty.
        baseLoaderBinding.injectMembers(object);
    }

}
