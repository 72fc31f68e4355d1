/*
 * Builds and fills UserDashboardFragment instances for Dagger's object graph. The Linker first
 * calls attach, which looks up one binding for each injected field plus the members binding of
 * BaseActigraphyDashboardFragment. getDependencies then reports those same eight bindings so the
 * graph can be checked. get creates a fragment with its no-argument constructor and hands it to
 * injectMembers. injectMembers copies a value from each field binding onto the fragment and lets
 * the superclass binding fill the inherited fields last. The binding fields stay null until attach
 * has run, so get and injectMembers depend on that order.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserDashboardFragment$$InjectAdapter extends Binding<UserDashboardFragment>
    implements Provider<UserDashboardFragment>, MembersInjector<UserDashboardFragment> {

    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
    private Binding<GetUserProfileLoaderCallbacks> profileCallbacksAdapter;
    private Binding<GetUserLoaderCallbacks> userLoaderCallbacksAdapter;
    private Binding<CacheFileLoaderCallbacks> cacheFileLoaderCallbacksAdapter;
    private Binding<GetFriendshipsLoaderCallbacks> friendshipsCallbacksAdapter;
    private Binding<GetPagesLoaderCallbacks> followingPagesCallbacksAdapter;
    private Binding<GoogleFitManager> googleFitManagerAdapter;
    private Binding<BaseActigraphyDashboardFragment> baseFragmentAdapter;

    public UserDashboardFragment$$InjectAdapter() {
        // The first key is the provide key, which lets the graph create the fragment through get.
        // The second key, prefixed with "members/", is used to inject a fragment that already
        // exists. The false flag means each request gets a new instance rather than a shared one.
        super("com.ua.telrovik.dashboard.fragments.UserDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.UserDashboardFragment", false, UserDashboardFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request names the bound type by its fully qualified class name and gives the
        // fragment class as the requester, so a binding that cannot be found is reported against
        // this fragment.
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", UserDashboardFragment.class, getClass().getClassLoader());
        profileCallbacksAdapter = (Binding<GetUserProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks", UserDashboardFragment.class, getClass().getClassLoader());
        userLoaderCallbacksAdapter = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", UserDashboardFragment.class, getClass().getClassLoader());
        cacheFileLoaderCallbacksAdapter = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", UserDashboardFragment.class, getClass().getClassLoader());
        friendshipsCallbacksAdapter = (Binding<GetFriendshipsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks", UserDashboardFragment.class, getClass().getClassLoader());
        followingPagesCallbacksAdapter = (Binding<GetPagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks", UserDashboardFragment.class, getClass().getClassLoader());
        googleFitManagerAdapter = (Binding<GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", UserDashboardFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field-injecting binding rather than a
        // provider of it. The two trailing flags mark this as a supertype lookup that need not
        // carry injected fields of its own.
        baseFragmentAdapter = (Binding<BaseActigraphyDashboardFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.BaseActigraphyDashboardFragment", UserDashboardFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependencies for fields annotated with @Inject
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedMembers) {
        // Every binding requested in attach goes into the second set, because all eight are used
        // by injectMembers.
        injectedMembers.add(sharedPreferencesAdapter);
        injectedMembers.add(profileCallbacksAdapter);
        injectedMembers.add(userLoaderCallbacksAdapter);
        injectedMembers.add(cacheFileLoaderCallbacksAdapter);
        injectedMembers.add(friendshipsCallbacksAdapter);
        injectedMembers.add(followingPagesCallbacksAdapter);
        injectedMembers.add(googleFitManagerAdapter);
        injectedMembers.add(baseFragmentAdapter);
    }

    @Override
    public UserDashboardFragment get() {
        // A new fragment is made on every call and is fully injected before it is returned.
        UserDashboardFragment result = new UserDashboardFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(UserDashboardFragment object) {
        // Values are read from the bindings at injection time, so each call receives whatever
        // instance the matching binding hands out at that moment.
        object.mSharedPreferences = sharedPreferencesAdapter.get();
        object.mProfileCallbacks = profileCallbacksAdapter.get();
        object.mUserLoaderCallbacks = userLoaderCallbacksAdapter.get();
        object.mCacheFileLoaderCallbacks = cacheFileLoaderCallbacksAdapter.get();
        object.mFriendshipCallbacks = friendshipsCallbacksAdapter.get();
        object.mFollowingPagesCallbacks = followingPagesCallbacksAdapter.get();
        object.googleFitManager = googleFitManagerAdapter.get();
        // The superclass binding runs after this class's own seven fields are set and fills the
        // fields declared in BaseActigraphyDashboardFragment.
        baseFragmentAdapter.injectMembers(object);
    }
}
