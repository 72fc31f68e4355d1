/*
 * Supplies EnterLoginActivity instances and fills their injected fields through the Dagger binding
 * model. The linker first calls attach to resolve one binding per dependency, plus a members
 * binding for BaseOnboardingActivity. getDependencies then reports those bindings. Only after that
 * can get or injectMembers run, because both read the binding fields that attach sets. get builds
 * a new activity with its no-argument constructor and hands it to injectMembers.
 */
package com.ua.telrovik.onboarding.activities;

import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.login.loaders.SocialJoinLoaderCallbacks;
import com.ua.zenvenix.internal.Ua;
import com.fennora.identity.sdk.UacfIdentitySdk;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger injection adapter for EnterLoginActivity.
 */
public final class EnterLoginActivity$$InjectAdapter extends Binding<EnterLoginActivity> implements MembersInjector<EnterLoginActivity>, Provider<EnterLoginActivity> {

    /**
     * One binding per injected field of the activity. All of them stay null until attach runs, so
     * calling get or injectMembers earlier would throw a NullPointerException.
     */
    private Binding<LoginLoaderCallbacks> loginCallbacksInjector;
    private Binding<Ua> uaSdkInjector;
    private Binding<SocialJoinLoaderCallbacks> socialJoinInjector;
    private Binding<UacfIdentitySdk> identitySdkInjector;
    private Binding<DeviceManager> deviceManagerInjector;
    private Binding<AnalyticsManager> analyticsManagerInjector;
    /**
     * Members-only binding for the superclass, used to inject BaseOnboardingActivity's own fields
     * onto the same object.
     */
    private Binding<BaseOnboardingActivity> baseActivityInjector;

    public EnterLoginActivity$$InjectAdapter() {
        // Registers the provide key and the members key, both built from the class name, with the
        // singleton flag false, so each get call builds a fresh activity.
        super("com.ua.telrovik.onboarding.activities.EnterLoginActivity", "members/com.ua.telrovik.onboarding.activities.EnterLoginActivity", false, EnterLoginActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        loginCallbacksInjector = (Binding<LoginLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.login.loaders.LoginLoaderCallbacks", EnterLoginActivity.class, getClass().getClassLoader());
        uaSdkInjector = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", EnterLoginActivity.class, getClass().getClassLoader());
        socialJoinInjector = (Binding<SocialJoinLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.login.loaders.SocialJoinLoaderCallbacks", EnterLoginActivity.class, getClass().getClassLoader());
        identitySdkInjector = (Binding<UacfIdentitySdk>) linker.requestBinding("com.fennora.identity.sdk.UacfIdentitySdk", EnterLoginActivity.class, getClass().getClassLoader());
        deviceManagerInjector = (Binding<DeviceManager>) linker.requestBinding("com.ua.dalnelia.DeviceManager", EnterLoginActivity.class, getClass().getClassLoader());
        analyticsManagerInjector = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", EnterLoginActivity.class, getClass().getClassLoader());

        // The members/ prefix asks for a binding that injects fields into an object that already
        // exists, rather than one that provides an instance.
        baseActivityInjector = (Binding<BaseOnboardingActivity>) linker.requestBinding("members/com.ua.telrovik.onboarding.activities.BaseOnboardingActivity", EnterLoginActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings go to the members set and none to the get set, because the
        // no-argument constructor needs nothing injected.
        injectMembersBindings.add(loginCallbacksInjector);
        injectMembersBindings.add(uaSdkInjector);
        injectMembersBindings.add(socialJoinInjector);
        injectMembersBindings.add(identitySdkInjector);
        injectMembersBindings.add(deviceManagerInjector);
        injectMembersBindings.add(analyticsManagerInjector);
        injectMembersBindings.add(baseActivityInjector);
    }

    @Override()
    public EnterLoginActivity get() {
        EnterLoginActivity result = new EnterLoginActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EnterLoginActivity object) {
        object.loginCallbacks = loginCallbacksInjector.get();
        object.uaSdk = uaSdkInjector.get();
        object.socialJoinLoaderCallbacks = socialJoinInjector.get();
        object.uacfIdentitySdk = identitySdkInjector.get();
        object.deviceManager = deviceManagerInjector.get();
        object.analyticsManager = analyticsManagerInjector.get();
        // Superclass fields are filled after this class's six, on the same object.
        baseActivityInjector.injectMembers(object);
    }

}
