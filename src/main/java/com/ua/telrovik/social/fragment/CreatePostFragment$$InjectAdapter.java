/*
 * Dagger binding that builds CreatePostFragment and fills its injected fields. attach asks the
 * Linker for one binding per dependency, keyed by fully qualified type name, and stores each in a
 * field below. getDependencies then reports all of them as members-injection dependencies. get and
 * createInstance construct the fragment with its no-argument constructor and fill it through
 * injectFields, while injectMembers fills a fragment that already exists. attach must run before
 * get or injectMembers, because every binding field is null until then.
 */
package com.ua.telrovik.social.fragment;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreatePostFragment$$InjectAdapter extends Binding<CreatePostFragment> implements MembersInjector<CreatePostFragment>, Provider<CreatePostFragment> {
    /**
     * Each field holds the resolved binding for one injected fragment field, or for the superclass
     * members in the case of baseFragmentBinding; all stay null until attach runs.
     */
    private Binding<IFacebookSDKManager> facebookManagerBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<UserProfilePhotoManager> userProfilePhotoManagerBinding;
    private Binding<PageManager> pageManagerBinding;
    private Binding<CacheFileLoaderCallbacks> cacheFileCallbacksBinding;
    private Binding<SocialSyncLoaderCallbacks> facebookSyncCallbacksBinding;
    private Binding<ITwitterSDKManager> twitterManagerBinding;
    private Binding<SocialSyncLoaderCallbacks> twitterSyncCallbacksBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    /**
     * Returns a new fragment on every call, because the constructor marks this binding as not a
     * singleton.
     */
    @Override
    public CreatePostFragment get() {
        return createInstance();
    }

    @Override
    public void injectMembers(CreatePostFragment object) {
        injectFields(object);
    }

    /**
     * Constructor
     */
    public CreatePostFragment$$InjectAdapter() {
        // Passes the provide key, the members key (the same class name with the members/ prefix),
        // false for singleton, and the class that needs the binding.
        super("com.ua.telrovik.social.fragment.CreatePostFragment", "members/com.ua.telrovik.social.fragment.CreatePostFragment", false, CreatePostFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        this.facebookManagerBinding = (Binding<IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", CreatePostFragment.class, getClass().getClassLoader());
        this.sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", CreatePostFragment.class, getClass().getClassLoader());
        this.userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", CreatePostFragment.class, getClass().getClassLoader());
        this.userProfilePhotoManagerBinding = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", CreatePostFragment.class, getClass().getClassLoader());
        this.pageManagerBinding = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", CreatePostFragment.class, getClass().getClassLoader());
        this.cacheFileCallbacksBinding = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", CreatePostFragment.class, getClass().getClassLoader());
        // This request and the Twitter one below use the same key, so both fields resolve to the
        // same binding; whether they then hold one shared object depends on how that type is
        // provided.
        this.facebookSyncCallbacksBinding = (Binding<SocialSyncLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks", CreatePostFragment.class, getClass().getClassLoader());
        this.twitterManagerBinding = (Binding<ITwitterSDKManager>) linker.requestBinding("com.ua.telrovik.social.ITwitterSDKManager", CreatePostFragment.class, getClass().getClassLoader());
        this.twitterSyncCallbacksBinding = (Binding<SocialSyncLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks", CreatePostFragment.class, getClass().getClassLoader());
        // The members/ prefix asks for the binding that injects BaseFragment's own fields rather
        // than one that constructs a BaseFragment, so superclass dependencies get filled too.
        this.baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", CreatePostFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Nothing goes into getBindings because construction needs no arguments; every dependency is
     * needed only to inject fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.facebookManagerBinding);
        injectMembersBindings.add(this.sharedPreferencesBinding);
        injectMembersBindings.add(this.userManagerBinding);
        injectMembersBindings.add(this.userProfilePhotoManagerBinding);
        injectMembersBindings.add(this.pageManagerBinding);
        injectMembersBindings.add(this.cacheFileCallbacksBinding);
        injectMembersBindings.add(this.facebookSyncCallbacksBinding);
        injectMembersBindings.add(this.twitterManagerBinding);
        injectMembersBindings.add(this.twitterSyncCallbacksBinding);
        injectMembersBindings.add(this.baseFragmentBinding);
    }

    public CreatePostFragment createInstance() {
        CreatePostFragment result = new CreatePostFragment();
        injectFields(result);
        return result;
    }

    /**
     * Assigns the nine fragment fields from their bindings, then hands the same object to the
     * BaseFragment members binding; each get() here may or may not return a fresh object,
     * depending on the scope of that dependency.
     */
    public void injectFields(CreatePostFragment object) {
        object.mFbManager = this.facebookManagerBinding.get();
        object.mSharedPreferences = this.sharedPreferencesBinding.get();
        object.mUserManager = this.userManagerBinding.get();
        object.mUserProfilePhotoManager = this.userProfilePhotoManagerBinding.get();
        object.mPageManager = this.pageManagerBinding.get();
        object.mCacheFileCallbacks = this.cacheFileCallbacksBinding.get();
        object.mFacebookSocialSyncCallbacks = this.facebookSyncCallbacksBinding.get();
        object.mTwitterSDKManager = this.twitterManagerBinding.get();
        object.mTwitterSocialSyncCallbacks = this.twitterSyncCallbacksBinding.get();
        this.baseFragmentBinding.injectMembers(object);
    }
}
