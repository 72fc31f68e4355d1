/*
 * Wires dependencies into OnboardingActivity for the Dagger object graph. The linker first calls
 * attach, which looks up two bindings by key; getDependencies reports them so the graph can check
 * them, and get or injectMembers then use them to fill the activity. Both get and injectMembers
 * read the fields attach sets, so neither works before attach. Injection sets mSharedPreference
 * first, then hands the same object to the BaseActivity members binding so inherited fields are
 * filled too.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnboardingActivity$$InjectAdapter extends Binding<OnboardingActivity>
        implements MembersInjector<OnboardingActivity>, Provider<OnboardingActivity> {
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<BaseActivity> baseActivityAdapter;

    public OnboardingActivity$$InjectAdapter() {
        // The first key is used to provide instances and the members/ key only for field
        // injection; false marks the binding as not a singleton, so each get builds a new
        // activity.
        super("com.ua.telrovik.onboarding.activities.OnboardingActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingActivity", false, OnboardingActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", OnboardingActivity.class, getClass().getClassLoader());
        this.baseActivityAdapter = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", OnboardingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableTypes, Set<Binding<?>> dependencies) {
        dependencies.add(this.sharedPreferencesAdapter);
        dependencies.add(this.baseActivityAdapter);
    }

    @Override
    public OnboardingActivity get() {
        OnboardingActivity result = new OnboardingActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OnboardingActivity object) {
        object.mSharedPreference = sharedPreferencesAdapter.get();
        baseActivityAdapter.injectMembers(object);
    }
}
