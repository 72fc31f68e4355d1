/*
 * Builds and injects FeedFragment through the Dagger graph. get creates a FeedFragment with its
 * no-argument constructor and then injects it. injectMembers sets the preferences helper and then
 * hands the same object to the BaseFragment binding for the inherited fields. attach must resolve
 * both bindings first.
 */
package com.ua.telrovik.feed.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ua.telrovik.feed.fragments.FeedFragment}
 */
public final class FeedFragment$$InjectAdapter extends Binding<FeedFragment> implements Provider<FeedFragment>, MembersInjector<FeedFragment> {
    private Binding<SharedPreferencesUtils> mSharedPreferences;
    private Binding<BaseFragment> supertype;

    public FeedFragment$$InjectAdapter() {
        // Both a provide key and a members key are given, so the graph can construct a
        // FeedFragment as well as inject one that already exists.
        super("com.ua.telrovik.feed.fragments.FeedFragment", "members/com.ua.telrovik.feed.fragments.FeedFragment", false, FeedFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mSharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", FeedFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", FeedFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for transitive closure.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mSharedPreferences);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FeedFragment get() {
        // A fragment built here has no arguments Bundle, so onCreateSafe leaves ref null;
        // newInstance is the path that supplies a ref.
        FeedFragment result = new FeedFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FeedFragment object) {
        // The SharedPreferencesUtils value is assigned before the BaseFragment members are
        // injected.
        object.mSharedPreferences = mSharedPreferences.get();
        supertype.injectMembers(object);
    }

}
