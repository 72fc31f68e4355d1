/*
 * Builds SelectFriendsContactsFragment instances and fills their injected fields for Dagger 1.
 * attach resolves the contact loader callbacks and the members-only binding of
 * BaseSelectFriendsFragment. getDependencies reports both. get constructs with the no-argument
 * constructor and then calls injectMembers. injectMembers sets the loader field and then has the
 * base binding inject the inherited fields. attach must run before either get or injectMembers.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SelectFriendsContactsFragment$$InjectAdapter extends Binding<SelectFriendsContactsFragment> implements MembersInjector<SelectFriendsContactsFragment>, Provider<SelectFriendsContactsFragment> {
    private Binding<ContactLoaderCallbacks> contactLoaderAdapter;
    private Binding<BaseSelectFriendsFragment> baseSelectFriendsAdapter;

    public SelectFriendsContactsFragment$$InjectAdapter() {
        // The arguments are the provide key, the "members/" key, false for not a singleton, and
        // the class used as the requesting type.
        super("com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment", "members/com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment", false, SelectFriendsContactsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        contactLoaderAdapter = (Binding<ContactLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks", SelectFriendsContactsFragment.class, getClass().getClassLoader());
        // The superclass is requested by its "members/" key as a library binding, so only its
        // field injection is used.
        baseSelectFriendsAdapter = (Binding<BaseSelectFriendsFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseSelectFriendsFragment", SelectFriendsContactsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings serve field injection only, so they go into the members set and
        // getBindings stays empty.
        injectMembersBindings.add(contactLoaderAdapter);
        injectMembersBindings.add(baseSelectFriendsAdapter);
    }

    @Override
    public SelectFriendsContactsFragment get() {
        SelectFriendsContactsFragment result = new SelectFriendsContactsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SelectFriendsContactsFragment object) {
        object.mContactLoaderCallbacks = contactLoaderAdapter.get();
        // The base fragment's fields are filled after this class's own loader field.
        baseSelectFriendsAdapter.injectMembers(object);
    }
}
