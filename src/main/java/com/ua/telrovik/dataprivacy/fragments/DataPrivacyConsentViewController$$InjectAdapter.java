/*
 * Builds and fills a DataPrivacyConsentViewController for a Dagger 1 object graph. attach resolves
 * one binding for each injected field by key. getDependencies reports those six bindings as
 * members-injection dependencies so the linker can resolve them. get constructs the controller
 * with its no-argument constructor and then calls injectMembers, which copies each binding's
 * current value into the matching field. attach must run before get or injectMembers, since the
 * binding fields stay null until then.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DataPrivacyConsentViewController$$InjectAdapter extends Binding<DataPrivacyConsentViewController> implements Provider<DataPrivacyConsentViewController>, MembersInjector<DataPrivacyConsentViewController> {
    private Binding<Context> contextBinding;
    private Binding<UserCreationModelManager> userCreationModelManagerBinding;
    private Binding<DataPrivacyConsentsManager> consentsManagerBinding;
    private Binding<Provider<PrivacyConsentSaveFailureAlertDialogFragment>> saveFailureProviderBinding;
    private Binding<Provider<GetUnacceptedConsentsStatusTask>> statusTaskProviderBinding;
    private Binding<AnalyticsManager> analyticsBinding;

    public DataPrivacyConsentViewController$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key; false marks
        // the binding as not singleton, so each get call returns a new controller.
        super("com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentViewController", "members/com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentViewController", false, DataPrivacyConsentViewController.class);
    }

    @Override
    public void attach(Linker linker) {
        // The context key carries the ForActivity qualifier, so it resolves to the
        // activity-qualified Context binding rather than an unqualified one; every request names
        // the controller class as the requester.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", DataPrivacyConsentViewController.class, getClass().getClassLoader());
        userCreationModelManagerBinding = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", DataPrivacyConsentViewController.class, getClass().getClassLoader());
        consentsManagerBinding = (Binding<DataPrivacyConsentsManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager", DataPrivacyConsentViewController.class, getClass().getClassLoader());
        // Provider-typed keys ask the graph for a Provider rather than an instance, so the
        // controller can obtain a dialog fragment or status task each time it calls get.
        saveFailureProviderBinding = (Binding<Provider<PrivacyConsentSaveFailureAlertDialogFragment>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment>", DataPrivacyConsentViewController.class, getClass().getClassLoader());
        statusTaskProviderBinding = (Binding<Provider<GetUnacceptedConsentsStatusTask>>) linker.requestBinding("javax.inject.Provider<com.ua.telrovik.dataprivacy.GetUnacceptedConsentsStatusTask>", DataPrivacyConsentViewController.class, getClass().getClassLoader());
        analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", DataPrivacyConsentViewController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members-injection set and none into the get set, because
        // constructing the controller needs nothing; only its fields do.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(userCreationModelManagerBinding);
        injectMembersBindings.add(consentsManagerBinding);
        injectMembersBindings.add(saveFailureProviderBinding);
        injectMembersBindings.add(statusTaskProviderBinding);
        injectMembersBindings.add(analyticsBinding);
    }

    @Override
    public DataPrivacyConsentViewController get() {
        DataPrivacyConsentViewController result = new DataPrivacyConsentViewController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DataPrivacyConsentViewController object) {
        // Each assignment writes the field directly, which compiles only because the fields are
        // package-private and this adapter shares the controller's package.
        object.context = contextBinding.get();
        object.userCreationModelManager = userCreationModelManagerBinding.get();
        object.dataPrivacyConsentsManager = consentsManagerBinding.get();
        object.privacyConsentSaveFailureAlertDialogFragmentProvider = saveFailureProviderBinding.get();
        object.getUnacceptedConsentsStatusTaskProvider = statusTaskProviderBinding.get();
        object.analytics = analyticsBinding.get();
    }

}
