package com.ua.telrovik.social.adapters;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.social.adapters.MentionsAdapter}.
 */
public final class MentionsAdapter$$InjectAdapter extends Binding<MentionsAdapter> implements MembersInjector<MentionsAdapter> {
    /**
     * Resolved in attach() and null until then.
     */
    private Binding<UserManager> userManager;

    public MentionsAdapter$$InjectAdapter() {
        // No provider key is passed, so this binding only injects an existing adapter. The adapter
        // requests that itself from its constructor.
        super(null, "members/com.ua.telrovik.social.adapters.MentionsAdapter", false, MentionsAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker) {
        userManager = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", MentionsAdapter.class, getClass().getClassLoader());
    }

    /**
     * Returns the set of {@code Binding}s required by this {@link Binding}.
     *
     * @param injectMembersBindings Set to populate with {@link #injectMembers(T)} bindings.
     * @param injectedBindings Set to populate with bindings for injected fields and constructor params.
     */
    @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedBindings) {
        injectedBindings.add(userManager);
    }

    /**
     * Injects members onto {@code injectMembers}.
     *
     * @param object the instance whose members to inject.
     */
    @Override public void injectMembers(MentionsAdapter object) {
        // This runs during MentionsAdapter's constructor, so UserManager must be resolvable at
        // that point.
        object.userManager = userManager.get();
    }

}
