/*
 * Supplies Dagger with a way to build and fill a DevOptionFragment. attach looks up one binding
 * per injected field, plus a members-only binding for BaseFragment. getDependencies reports all
 * six bindings as member-injection dependencies so the graph can link them. injectMembers then
 * takes a value from each binding, writes it into the fragment's field, and finally lets the
 * BaseFragment binding fill the inherited fields. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger injection adapter for {@link DevOptionFragment}.
 */
public final class DevOptionFragment$$InjectAdapter extends Binding<com.ua.telrovik.settings.fragments.DevOptionFragment>
        implements Provider<com.ua.telrovik.settings.fragments.DevOptionFragment>, MembersInjector<com.ua.telrovik.settings.fragments.DevOptionFragment> {
    private Binding<Ua> uaSdkProvider;
    private Binding<DevOptionManager> devOptionManagerProvider;
    private Binding<SharedPreferencesUtils> sharedPreferencesProvider;
    private Binding<ITwitterSDKManager> twitterSdkManagerProvider;
    private Binding<DebugBasketballStatsLoaderCallbacks> basketballLoaderCallbackProvider;
    /**
     * Members-only binding for the superclass: it injects the fields declared in BaseFragment and
     * never constructs one.
     */
    private Binding<BaseFragment> baseFragmentAdapter;

    public DevOptionFragment$$InjectAdapter() {
        // Registers two keys: the plain class name serves get and the "members/" key serves
        // injectMembers. The false flag marks the binding as not a singleton, so each get builds a
        // new fragment.
        super("com.ua.telrovik.settings.fragments.DevOptionFragment", "members/com.ua.telrovik.settings.fragments.DevOptionFragment", false,
                DevOptionFragment.class);
    }
    @Override public void attach(Linker linker) {
        // Each request names DevOptionFragment.class as the requester, so an unresolved key is
        // reported against it, and passes this adapter's class loader for loading the key's type.
        uaSdkProvider = (Binding<com.ua.zenvenix.internal.Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", DevOptionFragment.class,
                getClass().getClassLoader());
        devOptionManagerProvider = (Binding<com.ua.telrovik.settings.manager.DevOptionManager>) linker.requestBinding("com.ua.telrovik.settings.manager.DevOptionManager", DevOptionFragment.class,
                getClass().getClassLoader());
        sharedPreferencesProvider = (Binding<com.ua.telrovik.util.SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DevOptionFragment.class,
                getClass().getClassLoader());
        twitterSdkManagerProvider = (Binding<com.ua.telrovik.social.ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", DevOptionFragment.class,
                getClass().getClassLoader());
        basketballLoaderCallbackProvider = (Binding<com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks", DevOptionFragment.class,
                getClass().getClassLoader());
        // The trailing false and true mean BaseFragment need not declare injections itself and the
        // request counts as a library binding rather than a strict one.
        baseFragmentAdapter = (Binding<com.ua.telrovik.config.BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DevOptionFragment.class,
                getClass().getClassLoader(), false, true);
    }
    /**
     * All six bindings go into the members set and none into getBindings, because the fragment is
     * built with a no-argument constructor and has no constructor dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(uaSdkProvider);
        injectMembersBindings.add(devOptionManagerProvider);
        injectMembersBindings.add(sharedPreferencesProvider);
        injectMembersBindings.add(twitterSdkManagerProvider);
        injectMembersBindings.add(basketballLoaderCallbackProvider);
        injectMembersBindings.add(baseFragmentAdapter);
    }
    /**
     * Builds the fragment and then runs the same field injection a caller would get from
     * injectMembers alone.
     */
    @Override public com.ua.telrovik.settings.fragments.DevOptionFragment get() {
        DevOptionFragment result = new DevOptionFragment();
        injectMembers(result);
        return result;
    }
    /**
     * Subclass fields are assigned first, then the superclass fields through baseFragmentAdapter.
     * The fields are package-visible or protected, so this adapter must stay in the fragment's
     * package.
     */
    @Override public void injectMembers(com.ua.telrovik.settings.fragments.DevOptionFragment object) {
        object.mUaSdk = (Ua) uaSdkProvider.get();
        object.mDevOptionManager = (DevOptionManager) devOptionManagerProvider.get();
        object.mSharedPreferences = (SharedPreferencesUtils) sharedPreferencesProvider.get();
        object.mTwitterSDKManager = (ITwitterSDKManager) twitterSdkManagerProvider.get();
        object.mBasketballLoaderCallback = (DebugBasketballStatsLoaderCallbacks) basketballLoaderCallbackProvider.get();
        baseFragmentAdapter.injectMembers(object);
    }
}
