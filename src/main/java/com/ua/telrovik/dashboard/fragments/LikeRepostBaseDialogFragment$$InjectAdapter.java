/*
 * Dagger members injector for LikeRepostBaseDialogFragment. attach asks the Linker for four
 * bindings that supply the fragment's injected managers and loader callbacks, plus the members
 * binding of BaseSpringDialogFragment. getDependencies reports all five as members-injection
 * dependencies. injectFields copies each binding's value into the matching fragment field and then
 * lets the superclass binding fill the inherited fields. attach has to run before injectFields,
 * because the binding fields stay null until then.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseSpringDialogFragment;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the annotated members of {@link LikeRepostBaseDialogFragment}.
 */
public final class LikeRepostBaseDialogFragment$$InjectAdapter extends Binding 
        implements MembersInjector  {
  /**
   * Each of these fields stays null until attach runs; injectFields reads them without checking.
   */
  private Binding<GetActivityStoryLikesLoaderCallbacks> storyCallbacksBinding;
  private Binding<UserProfilePhotoManager> profilePhotoManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<PageManager> pageManagerBinding;
  private Binding<BaseSpringDialogFragment> baseFragmentBinding;

  @Override public void injectMembers(Object object) {
      injectFields((LikeRepostBaseDialogFragment )object);
  }

    /**
     * A null provide key means this binding only injects members into an existing fragment and
     * never constructs one; false marks it as not a singleton.
     */
    public LikeRepostBaseDialogFragment$$InjectAdapter() {
 super(null,
        "members/com.ua.telrovik.dashboard.fragments.LikeRepostBaseDialogFragment", false, LikeRepostBaseDialogFragment.class);
 }

 @Override public void attach(Linker linker){
  storyCallbacksBinding
        = (Binding<GetActivityStoryLikesLoaderCallbacks>)
        linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks", LikeRepostBaseDialogFragment.class, getClass().getClassLoader());
  profilePhotoManagerBinding
        = (Binding<UserProfilePhotoManager>)
        linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", LikeRepostBaseDialogFragment.class, getClass().getClassLoader());
  userManagerBinding
        = (Binding<UserManager>)
        linker.requestBinding("com.ua.zenvenix.user.UserManager", LikeRepostBaseDialogFragment.class, getClass().getClassLoader());
  pageManagerBinding
        = (Binding<PageManager>)
        linker.requestBinding("com.ua.zenvenix.page.PageManager", LikeRepostBaseDialogFragment.class, getClass().getClassLoader());
    // The two extra flags let this request resolve even when the base class declares no injectable
    // members of its own.
    baseFragmentBinding
            = (Binding<BaseSpringDialogFragment>)
            linker.requestBinding("members/com.ua.telrovik.config.BaseSpringDialogFragment", LikeRepostBaseDialogFragment.class, getClass().getClassLoader(), false, true);
 }

 /**
  * None of the bindings go into getBindings, because this adapter never calls a constructor; it
  * only fills fields.
  */
 @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
  injectMembersBindings.add(storyCallbacksBinding);
  injectMembersBindings.add(profilePhotoManagerBinding);
  injectMembersBindings.add(userManagerBinding);
  injectMembersBindings.add(pageManagerBinding);
    injectMembersBindings.add(baseFragmentBinding);
 }

 public void injectFields(LikeRepostBaseDialogFragment object) {
  object.mActivityStoryCallbacks = storyCallbacksBinding.get();
  object.mUserProfilePhotoManager = profilePhotoManagerBinding.get();
  object.mUserManager = userManagerBinding.get();
  object.mPageManager = pageManagerBinding.get();
    // The superclass fields are injected after this class's own fields, through the base class's
    // own adapter.
    baseFragmentBinding.injectMembers(object);
 }

}
