/*
 * Supplies OnboardingAddContactsActivity to the Dagger graph and fills its injected fields. The
 * linker calls attach first to resolve the preferences helper by its class key and the
 * BaseActivity members binding by its members/ key. Later, get builds a fresh activity, and
 * injectMembers sets mSharedPreference before delegating to the parent binding for the inherited
 * fields. Calling get or injectMembers before attach would dereference null bindings.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnboardingAddContactsActivity$$InjectAdapter extends Binding<OnboardingAddContactsActivity>
        implements MembersInjector<OnboardingAddContactsActivity>, Provider<OnboardingAddContactsActivity> {
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<BaseActivity> baseActivityAdapter;

    public OnboardingAddContactsActivity$$InjectAdapter() {
        super("com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity", false, OnboardingAddContactsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", OnboardingAddContactsActivity.class, getClass().getClassLoader());
        // Requested by members key because only field injection into the superclass's part of the
        // object is needed here, not construction of a BaseActivity.
        this.baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", OnboardingAddContactsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableTypes, Set<Binding<?>> dependencies) {
        // Both bindings are listed so the graph can check that they resolve.
        dependencies.add(this.sharedPreferencesAdapter);
        dependencies.add(this.baseActivityAdapter);
    }

    @Override
    public OnboardingAddContactsActivity get() {
        OnboardingAddContactsActivity result = new OnboardingAddContactsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OnboardingAddContactsActivity object) {
        object.mSharedPreference = sharedPreferencesAdapter.get();
        baseActivityAdapter.injectMembers(object);
    }
}
