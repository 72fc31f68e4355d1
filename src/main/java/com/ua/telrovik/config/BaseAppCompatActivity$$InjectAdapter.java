/*
 * Dagger 1 binding adapter that fills the injected fields of BaseAppCompatActivity. The linker
 * first calls attach, which resolves each field's key to a Binding. getDependencies then reports
 * those bindings as members-injection dependencies so the graph can link and validate them.
 * injectMembers finally reads each binding and assigns the result to the matching activity field,
 * so attach must run before injectMembers. The bindings are held in instance fields and shared
 * between these three steps.
 */
package com.ua.telrovik.config;

import android.widget.Toast;

import com.ua.telrovik.account.LogoutEnforcer;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.OfflineUserUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseAppCompatActivity$$InjectAdapter extends Binding<BaseAppCompatActivity> implements MembersInjector<BaseAppCompatActivity> {

    private Binding<UserManager> userManagerBinding;
    private Binding<EventBus> eventBusBinding;
    private Binding<Toast> toastBinding;
    private Binding<ITwitterSDKManager> twitterSdkManagerBinding;
    private Binding<OfflineUserUtils> offlineUserUtilsBinding;
    private Binding<PetraManager> petraManagerBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<GetPendingFriendRequestsLoaderCallbacks> pendingFriendRequestsCallbacksBinding;
    private Binding<ChallengeInviteLoaderCallbacks> pendingChallengesCallbacksBinding;
    private Binding<Lazy<ForceUpgradeLoaderCallbacks>> forceUpgradeCallbacksBinding;
    private Binding<LogoutEnforcer> logoutEnforcerBinding;

    /**
     * The null provide key and the "members/" key mark this as a members-only binding: it can
     * inject an existing activity but cannot construct one. The false flag makes it non-singleton.
     */
    public BaseAppCompatActivity$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.config.BaseAppCompatActivity", false, BaseAppCompatActivity.class);

    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is a fully qualified type name and must match a type the graph can provide, or
        // linking fails. BaseAppCompatActivity.class is passed as the requiring class, and this
        // adapter's class loader is used for the lookup.
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", BaseAppCompatActivity.class, getClass().getClassLoader());
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseAppCompatActivity.class, getClass().getClassLoader());
        toastBinding = (Binding<Toast>) linker.requestBinding("android.widget.Toast", BaseAppCompatActivity.class, getClass().getClassLoader());
        twitterSdkManagerBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", BaseAppCompatActivity.class, getClass().getClassLoader());
        offlineUserUtilsBinding = (Binding<OfflineUserUtils>) linker.requestBinding("com.ua.telrovik.util.OfflineUserUtils", BaseAppCompatActivity.class, getClass().getClassLoader());
        petraManagerBinding = (Binding<PetraManager>) linker.requestBinding("com.ua.telrovik.petra.PetraManager", BaseAppCompatActivity.class, getClass().getClassLoader());
        sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseAppCompatActivity.class, getClass().getClassLoader());
        pendingFriendRequestsCallbacksBinding = (Binding<GetPendingFriendRequestsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks", BaseAppCompatActivity.class, getClass().getClassLoader());
        pendingChallengesCallbacksBinding = (Binding<ChallengeInviteLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", BaseAppCompatActivity.class, getClass().getClassLoader());
        // Requesting the Lazy key yields a binding whose get() returns a Lazy wrapper rather than
        // the callbacks themselves. The activity then creates the callbacks only when it calls
        // forceUpgradeLoaderCallbacks.get().
        forceUpgradeCallbacksBinding = (Binding<Lazy<ForceUpgradeLoaderCallbacks>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks>", BaseAppCompatActivity.class, getClass().getClassLoader());
        logoutEnforcerBinding = (Binding<LogoutEnforcer>) linker.requestBinding("com.ua.telrovik.account.LogoutEnforcer", BaseAppCompatActivity.class, getClass().getClassLoader());

    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the members set is filled and getBindings is left untouched, because the adapter
        // never constructs the activity.
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(toastBinding);
        injectMembersBindings.add(twitterSdkManagerBinding);
        injectMembersBindings.add(offlineUserUtilsBinding);
        injectMembersBindings.add(petraManagerBinding);
        injectMembersBindings.add(sharedPreferencesBinding);
        injectMembersBindings.add(pendingFriendRequestsCallbacksBinding);
        injectMembersBindings.add(pendingChallengesCallbacksBinding);
        injectMembersBindings.add(forceUpgradeCallbacksBinding);
        injectMembersBindings.add(logoutEnforcerBinding);

    }

    @Override
    public void injectMembers(BaseAppCompatActivity object) {
        // The fields are assigned in declaration order from bindings resolved in attach, so a
        // binding that was never attached would fail here with a null pointer.
        object.userManager = userManagerBinding.get();
        object.eventBus = eventBusBinding.get();
        object.mToast = toastBinding.get();
        object.mTwitterSDKManager = twitterSdkManagerBinding.get();
        object.mOfflineUserUtils = offlineUserUtilsBinding.get();
        object.petraManager = petraManagerBinding.get();
        object.sharedPreferences = sharedPreferencesBinding.get();
        object.mPendingFriendRequestsCallbacks = pendingFriendRequestsCallbacksBinding.get();
        object.pendingInvitedChallengesCallbacks = pendingChallengesCallbacksBinding.get();
        object.forceUpgradeLoaderCallbacks = forceUpgradeCallbacksBinding.get();
        object.logoutEnforcer = logoutEnforcerBinding.get();

    }

}
