/*
 * Builds ChallengesTalkbackFragment instances and fills their injected fields for Dagger 1. attach
 * resolves five bindings: the user manager, the shared preferences helper, the page manager, the
 * talkback loader callbacks, and BaseFragment's members-only binding. getDependencies reports all
 * five to the graph. get and injectMembers read from them, so attach must come first. get
 * constructs with the no-argument constructor and then injects. injectMembers assigns the four
 * fields of the fragment itself and then has the superclass binding fill the inherited ones.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengesTalkbackFragment$$InjectAdapter extends Binding<ChallengesTalkbackFragment> implements MembersInjector<ChallengesTalkbackFragment>, Provider<ChallengesTalkbackFragment> {
    private Binding<UserManager> userManagerAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<PageManager> pageManagerAdapter;
    private Binding<GetChallengeTalkbackLoaderCallbacks> talkbackLoaderAdapter;
    private Binding<BaseFragment> baseFragmentAdapter;

    public ChallengesTalkbackFragment$$InjectAdapter() {
        // The arguments are the provide key, the "members/" key, false for not a singleton, and
        // the class used as the requesting type.
        super("com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment", false, ChallengesTalkbackFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, which the linker resolves to the binding that
        // provides that type.
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", ChallengesTalkbackFragment.class, getClass().getClassLoader());
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", ChallengesTalkbackFragment.class, getClass().getClassLoader());
        pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", ChallengesTalkbackFragment.class, getClass().getClassLoader());
        talkbackLoaderAdapter = (Binding<GetChallengeTalkbackLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks", ChallengesTalkbackFragment.class, getClass().getClassLoader());
        // The "members/" key with the library flag asks only for the field injector of
        // BaseFragment, not for a constructor binding.
        baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", ChallengesTalkbackFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set because all of them serve field injection.
        // getBindings stays empty because construction takes no parameters.
        injectMembersBindings.add(userManagerAdapter);
        injectMembersBindings.add(sharedPreferencesAdapter);
        injectMembersBindings.add(pageManagerAdapter);
        injectMembersBindings.add(talkbackLoaderAdapter);
        injectMembersBindings.add(baseFragmentAdapter);
    }

    @Override
    public ChallengesTalkbackFragment get() {
        // An instance built here has no recordGroup. Only newInstance gives it one, in its arguments.
        ChallengesTalkbackFragment result = new ChallengesTalkbackFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChallengesTalkbackFragment object) {
        // Each get() goes to the bound provider, so whether the fragment shares an instance with
        // other classes depends on how that type is bound.
        object.mUserManager = userManagerAdapter.get();
        object.mSharedPreferences = sharedPreferencesAdapter.get();
        object.mPageManager = pageManagerAdapter.get();
        object.mGetChallengeTalkbackLoaderCallbacks = talkbackLoaderAdapter.get();
        // BaseFragment's injected fields are set after the subclass fields.
        baseFragmentAdapter.injectMembers(object);
    }
}
