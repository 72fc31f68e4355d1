/*
 * Dagger binding for UaCampaignTrackingReceiver with a single dependency, SharedPreferencesUtils.
 * attach must run first to resolve it. get then constructs a receiver, and injectMembers sets its
 * sharedPreferencesUtils field. Unlike the service adapters, there is no superclass members
 * binding to delegate to.
 */
package com.ua.telrovik.onboarding.services;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UaCampaignTrackingReceiver$$InjectAdapter extends Binding<UaCampaignTrackingReceiver> implements Provider<UaCampaignTrackingReceiver>, MembersInjector<UaCampaignTrackingReceiver> {
    private Binding<SharedPreferencesUtils> sharedPreferencesUtilsBinding;

    public UaCampaignTrackingReceiver$$InjectAdapter() {
        // The false flag means every get builds a new receiver and no instance is shared.
        super("com.ua.telrovik.onboarding.services.UaCampaignTrackingReceiver", "members/com.ua.telrovik.onboarding.services.UaCampaignTrackingReceiver", false, UaCampaignTrackingReceiver.class);
    }

    @Override
    public void attach(Linker linker) {
        sharedPreferencesUtilsBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", UaCampaignTrackingReceiver.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sharedPreferencesUtilsBinding);
    }

    @Override
    public UaCampaignTrackingReceiver get() {
        UaCampaignTrackingReceiver result = new UaCampaignTrackingReceiver();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(UaCampaignTrackingReceiver object) {
        // The field is assigned directly, so it must stay non-private in the receiver.
        object.sharedPreferencesUtils = sharedPreferencesUtilsBinding.get();
    }

}
