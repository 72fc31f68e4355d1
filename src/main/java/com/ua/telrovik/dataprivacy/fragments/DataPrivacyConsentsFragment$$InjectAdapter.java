/*
 * Builds and fills a DataPrivacyConsentsFragment for a Dagger 1 object graph. attach resolves
 * bindings for the fragment's four injected fields plus the BaseFragment members binding, and
 * getDependencies registers all five for members injection. injectMembers writes this class's
 * fields and then delegates to the superclass injector so inherited fields are filled too. attach
 * must run first, since every binding field stays null until then.
 */
package com.ua.telrovik.dataprivacy.fragments;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DataPrivacyConsentsFragment$$InjectAdapter extends Binding<DataPrivacyConsentsFragment> implements Provider<DataPrivacyConsentsFragment>, MembersInjector<DataPrivacyConsentsFragment> {
    private Binding<DataPrivacyConsentViewController> controllerBinding;
    private Binding<UserCreationModelManager> userCreationModelManagerBinding;
    private Binding<ExistingUserTosController> existingUserTosBinding;
    private Binding<AnalyticsManager> analyticsBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public DataPrivacyConsentsFragment$$InjectAdapter() {
        // False marks the binding as not singleton, so each get builds a new fragment.
        super("com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentsFragment", "members/com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentsFragment", false, DataPrivacyConsentsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        controllerBinding = (Binding<DataPrivacyConsentViewController>) linker.requestBinding("com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentViewController", DataPrivacyConsentsFragment.class, getClass().getClassLoader());
        userCreationModelManagerBinding = (Binding<UserCreationModelManager>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", DataPrivacyConsentsFragment.class, getClass().getClassLoader());
        existingUserTosBinding = (Binding<ExistingUserTosController>) linker.requestBinding("com.ua.telrovik.dataprivacy.fragments.ExistingUserTosController", DataPrivacyConsentsFragment.class, getClass().getClassLoader());
        analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", DataPrivacyConsentsFragment.class, getClass().getClassLoader());
        // The members/ key asks for BaseFragment's members injector rather than a provider,
        // because this adapter constructs the fragment itself and only inherited fields need
        // filling; the flags pass false for mustHaveInjections and true for library.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DataPrivacyConsentsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(userCreationModelManagerBinding);
        injectMembersBindings.add(existingUserTosBinding);
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public DataPrivacyConsentsFragment get() {
        DataPrivacyConsentsFragment result = new DataPrivacyConsentsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DataPrivacyConsentsFragment object) {
        // The controller binding is not singleton, so each injected fragment receives its own
        // controller.
        object.dataPrivacyConsentViewController = controllerBinding.get();
        object.userCreationModelManager = userCreationModelManagerBinding.get();
        object.existingUserTosController = existingUserTosBinding.get();
        object.analyticsManager = analyticsBinding.get();
        // Superclass fields are injected last, after this class's own fields.
        baseFragmentBinding.injectMembers(object);
    }

}
