/*
 * Supplies DataPrivacyLocationSelectionController instances to a Dagger 1 object graph and fills
 * the four injected fields of existing instances. The linker first calls attach to resolve one
 * binding per dependency. getDependencies then reports those bindings so the graph can check them.
 * Only after that may get or injectMembers run, because both read the bindings set in attach. Each
 * call to get builds a new controller, since the adapter is registered as non-singleton.
 */
package com.ua.telrovik.dataprivacy.controllers;

import android.content.Context;

import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.zenvenix.premium.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for
 * {@link com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController}.
 *
 */
public final class DataPrivacyLocationSelectionController$$InjectAdapter
    extends Binding<DataPrivacyLocationSelectionController>
    implements MembersInjector<DataPrivacyLocationSelectionController>, Provider<DataPrivacyLocationSelectionController> {

    /**
     * Binding for the activity-scoped Context, keyed with the ForActivity qualifier rather than
     * the plain Context type.
     */
    private Binding<Context> contextBinding;
    private Binding<UserCreationModelManager> userCreationModelManagerBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<DataPrivacyConsentsManager> dataPrivacyConsentsManagerBinding;

    public DataPrivacyLocationSelectionController$$InjectAdapter() {
        // Passes the provide key, the members-injection key, false for not singleton, and the
        // class to name when reporting problems.
        super(
            "com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController",
            "members/com.ua.telrovik.dataprivacy.controllers.DataPrivacyLocationSelectionController", 
            false,
            DataPrivacyLocationSelectionController.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names the controller as the requiring class, so an error about a missing
        // binding points at it. The adapter's class loader is used to load the bound type.
        contextBinding = (Binding<Context>) linker
            .requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context",
            DataPrivacyLocationSelectionController.class, getClass().getClassLoader());
        userCreationModelManagerBinding = (Binding<UserCreationModelManager>) linker
            .requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager",
            DataPrivacyLocationSelectionController.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker
            .requestBinding("com.ua.zenvenix.premium.user.UserManager",
            DataPrivacyLocationSelectionController.class, getClass().getClassLoader());
        dataPrivacyConsentsManagerBinding = (Binding<DataPrivacyConsentsManager>) linker
                .requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager",
                        DataPrivacyLocationSelectionController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(
        Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, because the
        // controller is built with its no-argument constructor.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(userCreationModelManagerBinding);
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(dataPrivacyConsentsManagerBinding);
    }

    @Override
    public DataPrivacyLocationSelectionController get() {
        DataPrivacyLocationSelectionController result = new DataPrivacyLocationSelectionController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DataPrivacyLocationSelectionController object) {
        // Fields are assigned directly, so they must stay non-private and in this package. Whether
        // each get call hands out a new or a shared instance depends on that dependency's own
        // binding.
        object.context = contextBinding.get();
        object.userCreationModelManager = userCreationModelManagerBinding.get();
        object.userManager = userManagerBinding.get();
        object.dataPrivacyConsentManager = dataPrivacyConsentsManagerBinding.get();
    }
}
