package com.ua.telrovik.onboarding.items;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing injections of the OnboardingAthleteItem
 * @see Binding
 */
public final class OnboardingAthleteItem$$InjectAdapter extends Binding<OnboardingAthleteItem> implements MembersInjector<OnboardingAthleteItem> {
    private Binding<UserManager> userManagerAdapter;

    /**
     * Creates a binding to the OnboardingAthleteItem class.
     */
    public OnboardingAthleteItem$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.onboarding.items.OnboardingAthleteItem", false, OnboardingAthleteItem.class);
    }

    /**
     * attach to the Linker
     * @param linker The linker
     */
    @Override
    public void attach(Linker linker) {
        userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", OnboardingAthleteItem.class, getClass().getClassLoader());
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
     * inject members to OnboardingAthleteItem
     * @param object the OnboardingAthleteItem
     */
    @Override
    public void injectMembers(OnboardingAthleteItem object) {
        object.mUserManager = userManagerAdapter.get();
    }
}
