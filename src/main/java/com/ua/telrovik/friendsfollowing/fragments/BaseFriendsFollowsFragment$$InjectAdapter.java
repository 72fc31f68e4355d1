/*
 * Fills the injected fields of BaseFriendsFollowsFragment through Dagger's linker. attach looks up
 * one binding per dependency, and getDependencies reports all of them as members-injection
 * dependencies. injectMembers copies the resolved values into the fragment, then hands it to the
 * BaseFragment members binding. attach must run before injectMembers, or the binding fields are
 * still null.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class which provides linking and injecting functionality for the BaseFriendsFollowsFragment class.
 */
public final class BaseFriendsFollowsFragment$$InjectAdapter extends Binding<BaseFriendsFollowsFragment> implements MembersInjector<BaseFriendsFollowsFragment> {

    private Binding<EventBus> eventBusBinding;
    private Binding<Ua> uaSdkBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    /**
     * The provide key is null, so this binding offers only members injection and never builds the
     * abstract fragment itself. The false argument marks it as not a singleton.
     */
    public BaseFriendsFollowsFragment$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment", false, BaseFriendsFollowsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseFriendsFollowsFragment.class, getClass().getClassLoader());
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", BaseFriendsFollowsFragment.class, getClass().getClassLoader());
        // This is a members binding for the superclass, so the fields BaseFragment declares are
        // filled in the same injection pass.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", BaseFriendsFollowsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public void injectMembers(BaseFriendsFollowsFragment object) {
        object.mEventBus = eventBusBinding.get();
        object.mUaSdk = uaSdkBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
