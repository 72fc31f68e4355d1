/*
 * Lets a Dagger 1 graph build and inject ExistingUserConsentNavigationController, whose only
 * injected dependency is DataPrivacyConsentsManager. attach must run before get or injectMembers,
 * because both read the binding it resolves. get constructs the controller with its no-argument
 * constructor and then fills the field.
 */
package com.ua.telrovik.dataprivacy.controllers;

import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for
 * {@link com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController}.
 *
 */
public final class ExistingUserConsentNavigationController$$InjectAdapter
    extends Binding<ExistingUserConsentNavigationController>
    implements MembersInjector<ExistingUserConsentNavigationController>, Provider<ExistingUserConsentNavigationController> {

    private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerBinding;

    public ExistingUserConsentNavigationController$$InjectAdapter() {
        // The true flag marks the binding as singleton, which matches the Singleton annotation on
        // the controller, so the graph keeps the first instance get returns.
        super(
    "com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController",
            "members/com.ua.telrovik.dataprivacy.controllers.ExistingUserConsentNavigationController", 
            true,
            ExistingUserConsentNavigationController.class);
    }

    @Override
    public void attach(Linker linker) {
        dataPrivacyConsentsManagerBinding = (Binding<DataPrivacyConsentsManager>) linker
                .requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager",
                        ExistingUserConsentNavigationController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(
        Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
        // Reported only as a members-injection dependency, since construction needs no arguments.
        injectMembersBindings.add(dataPrivacyConsentsManagerBinding);
    }

    @Override
    public ExistingUserConsentNavigationController get() {
        ExistingUserConsentNavigationController result = new ExistingUserConsentNavigationController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ExistingUserConsentNavigationController object) {
        // Writes the field directly, so the field must stay visible to this package.
        object.dataPrivacyConsentsManager = dataPrivacyConsentsManagerBinding.get();
    }
}
