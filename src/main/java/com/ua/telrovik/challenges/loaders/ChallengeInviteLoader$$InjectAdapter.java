/*
 * Fills the injected fields of a ChallengeInviteLoader through Dagger's binding API. attach asks
 * the linker for the Ua binding and for the members binding of BaseLoader. getDependencies reports
 * both as member-injection dependencies. injectMembers sets mUaSdk and then passes the same object
 * to the BaseLoader binding. attach has to run before injectMembers, because both binding fields
 * stay null until then.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link ChallengeInviteLoader}.
 */
public final class ChallengeInviteLoader$$InjectAdapter extends Binding<ChallengeInviteLoader> implements MembersInjector<ChallengeInviteLoader> {

    private Binding<Ua> uaSdkBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public ChallengeInviteLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.challenges.loaders.ChallengeInviteLoader", false, ChallengeInviteLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChallengeInviteLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ChallengeInviteLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    @Override
    public void injectMembers(ChallengeInviteLoader object) {
        object.mUaSdk = uaSdkBinding.get();
        // The superclass binding is what fills the fields declared on BaseLoader; without this
        // call only mUaSdk would be set.
        baseLoaderBinding.injectMembers(object);
    }

}
