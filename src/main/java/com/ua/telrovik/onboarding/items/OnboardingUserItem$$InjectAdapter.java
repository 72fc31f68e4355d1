package com.ua.telrovik.onboarding.items;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing injections of the OnboardingUserItem
 * @see Binding
 */
public final class OnboardingUserItem$$InjectAdapter extends Binding<OnboardingUserItem> implements MembersInjector<OnboardingUserItem> {
    private Binding<UserManager> userManagerAdapter;

    /**
     * Creates a binding to the OnboardingUserItem class.
     */
    public OnboardingUserItem$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.onboarding.items.OnboardingUserItem", false, OnboardingUserItem.class);
    }

    /**
     * attach to the Linker
     * @param linker The linker
     */
    @Override
    public void attach(Linker linker) {
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", OnboardingUserItem.class, getClass().getClassLoader());
    }

    /**
     * get the Dependencies
     * @param getBindings collection of getBindings
     * @param injectMembersBindings collection of getBindings
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManagerAdapter);
    }

    /**
     * inject members to OnboardingUserItem
     * @param object the OnboardingUserItem
     */
    @Override
    public void injectMembers(OnboardingUserItem object) {
        object.mUserManager = userManagerAdapter.get();
    }
}
