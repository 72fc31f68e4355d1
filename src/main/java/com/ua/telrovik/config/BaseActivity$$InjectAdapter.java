/*
 * Dagger members injector for BaseActivity. attach resolves six bindings by key, getDependencies
 * lists them as field dependencies, and injectMembers copies one value from each into the
 * activity. It offers no get: BaseActivity.onCreate injects the existing activity through its own
 * object graph.
 */
package com.ua.telrovik.config;

import android.widget.Toast;

import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseActivity$$InjectAdapter
    extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity> {
    private Binding<Toast> toastBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<ITwitterSDKManager> twitterSdkBinding;
    private Binding<IFacebookSDKManager> facebookSdkBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<ForceUpgradeLoaderCallbacks> forceUpgradeBinding;

    public BaseActivity$$InjectAdapter() {
        // A null provide key registers only the members key, so the graph can inject an existing
        // BaseActivity but cannot construct one.
        super(null, "members/com.ua.telrovik.config.BaseActivity", false, BaseActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is a bare class name with no qualifier, so the binding used is whichever one
        // the activity graph provides for that type.
        toastBinding = (Binding<Toast>) linker.requestBinding("android.widget.Toast", BaseActivity.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseActivity.class, getClass().getClassLoader());
        twitterSdkBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", BaseActivity.class, getClass().getClassLoader());
        facebookSdkBinding = (Binding<IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", BaseActivity.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseActivity.class, getClass().getClassLoader());
        forceUpgradeBinding = (Binding<ForceUpgradeLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks", BaseActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every field is injected after construction, so all six go in the members set and the get
        // set is left untouched.
        injectMembersBindings.add(toastBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(twitterSdkBinding);
        injectMembersBindings.add(facebookSdkBinding);
        injectMembersBindings.add(sharedPreferencesBinding);
        injectMembersBindings.add(forceUpgradeBinding);
    }

    @Override
    public void injectMembers(BaseActivity object) {
        // These fields are package-private or public in BaseActivity, which this same-package
        // adapter relies on; making one private breaks this assignment.
        object.mToast = toastBinding.get();
        object.mEventBus = eventBusBinding.get();
        object.mTwitterSDKManager = twitterSdkBinding.get();
        object.mFacebookSDKManager = facebookSdkBinding.get();
        object.mSharedPreferences = sharedPreferencesBinding.get();
        object.mForceUpgradeLoaderCallbacks = forceUpgradeBinding.get();
    }

}
