/*
 * Fills the injected fields of a ChallengeLeaderboardLoader through Dagger's binding API. attach
 * requests three bindings from the linker: Ua, SharedPreferencesUtils, and the members binding of
 * BaseLoader. getDependencies reports all three as member-injection dependencies. injectMembers
 * sets mUaSdk and mSharedPrefUtil and then lets the BaseLoader binding fill the inherited fields
 * of the same object. attach has to run before injectMembers, because every binding field is null
 * until then.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link ChallengeLeaderboardLoader}.
 */
public final class ChallengeLeaderboardLoader$$InjectAdapter extends Binding<ChallengeLeaderboardLoader> implements MembersInjector<ChallengeLeaderboardLoader> {

    private Binding<Ua> uaSdkBinding;
    private Binding<SharedPreferencesUtils> sharedPrefUtilBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    public ChallengeLeaderboardLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoader", false, ChallengeLeaderboardLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ChallengeLeaderboardLoader.class, getClass().getClassLoader());
        sharedPrefUtilBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ChallengeLeaderboardLoader.class, getClass().getClassLoader());
        // This is requested as a members binding, not a provider, because it fills the inherited
        // fields of an object that already exists.
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ChallengeLeaderboardLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(sharedPrefUtilBinding);
        injectMembersBindings.add(baseLoaderBinding);
    }

    @Override
    public void injectMembers(ChallengeLeaderboardLoader object) {
        object.mUaSdk = uaSdkBinding.get();
        object.mSharedPrefUtil = sharedPrefUtilBinding.get();
        // This runs last, after both fields of the subclass are set, so every injected field is
        // filled when injectMembers returns.
        baseLoaderBinding.injectMembers(object);
    }

}
