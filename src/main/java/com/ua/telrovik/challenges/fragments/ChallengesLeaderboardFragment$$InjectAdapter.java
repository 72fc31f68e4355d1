/*
 * Builds ChallengesLeaderboardFragment instances and fills their injected fields for Dagger 1.
 * attach resolves two bindings by their key strings: the loader callbacks and the members-only
 * binding of BaseFragment. getDependencies reports both bindings to the graph. get and
 * injectMembers then read from them, so attach must run first; until it does, both binding fields
 * are null. get creates the fragment with its no-argument constructor and injects it.
 * injectMembers sets the fragment's own field first and then lets the BaseFragment binding fill
 * the inherited fields.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks;
import com.ua.telrovik.config.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengesLeaderboardFragment$$InjectAdapter extends Binding<ChallengesLeaderboardFragment>
        implements MembersInjector<ChallengesLeaderboardFragment>, Provider<ChallengesLeaderboardFragment> {
    private Binding<ChallengeLeaderboardLoaderCallbacks> challengeLoaderAdapter;
    private Binding<BaseFragment> baseFragmentAdapter;

    public ChallengesLeaderboardFragment$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key prefixed with "members/",
        // false for not a singleton, and the fragment class as the requesting type.
        super("com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment", false, ChallengesLeaderboardFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        challengeLoaderAdapter = (Binding<ChallengeLeaderboardLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks", ChallengesLeaderboardFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for BaseFragment's field injector, not for a way to
        // construct it, and the two flags make it a library binding that need not have injections
        // of its own.
        baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ChallengesLeaderboardFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set because they are only used for field injection.
        // The get set stays empty because the constructor takes no arguments.
        injectMembersBindings.add(challengeLoaderAdapter);
        injectMembersBindings.add(baseFragmentAdapter);
    }

    @Override
    public ChallengesLeaderboardFragment get() {
        ChallengesLeaderboardFragment result = new ChallengesLeaderboardFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChallengesLeaderboardFragment object) {
        object.mChallengeLeaderboardLoaderCallbacks = challengeLoaderAdapter.get();
        // The superclass binding runs after the subclass field is set, so BaseFragment's injected
        // fields are filled last.
        baseFragmentAdapter.injectMembers(object);
    }
}
