/*
 * Injects nine dependencies into a FeedHeaderView's fields using Dagger's members-injection
 * protocol. The linker first calls attach, which looks up one binding per dependency by its fully
 * qualified type name. getDependencies then reports those bindings so the graph can link them.
 * Only after that can injectMembers copy each binding's value into the matching field of the view.
 * The binding has only a members key, so it fills an existing view but cannot construct one.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.dashboard.utils.FeedMenuUtils;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * This code is for internal use by Dagger to inject the requirements of a class
 * into a new instance of that class.
 *
 */
public final class FeedHeaderView$$InjectAdapter extends Binding<FeedHeaderView>
    implements MembersInjector<FeedHeaderView> {
  /**
   * One binding per injected field of FeedHeaderView. All of them stay null until attach runs, so
   * calling injectMembers before attach would throw a NullPointerException on the first get.
   */
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
  private Binding<EventBus> eventBusAdapter;
  private Binding<PageManager> pageManagerAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<UserProfilePhotoManager> userProfilePhotoManagerAdapter;
  private Binding<ActivityStoryManager> activityStoryManagerAdapter;
  private Binding<Ua> uaSdkAdapter;
  private Binding<ActivityStoryUtils> activityStoryUtilsAdapter;
  private Binding<FeedMenuUtils> feedMenuUtilsAdapter;

  public FeedHeaderView$$InjectAdapter() {
    // A null provide key and a members/ key make this binding serve only field injection, not
    // lookups of FeedHeaderView itself. False marks it as not a singleton, and the class is
    // recorded as the requirer.
    super(null, "members/com.ua.telrovik.dashboard.views.FeedHeaderView", false, FeedHeaderView.class);
  }

  @Override
  public void injectMembers(FeedHeaderView object) {
    // Each get resolves its dependency from the linked binding at injection time. The assignments
    // write straight into the view's fields, which have no access modifier and so are
    // package-private.
    object.mSharedPreferencesUtil = sharedPreferencesUtilsAdapter.get();
    object.mEventBus = eventBusAdapter.get();
    object.mPageManager = pageManagerAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.mUserProfilePhotoManager = userProfilePhotoManagerAdapter.get();
    object.mActivityStoryManager = activityStoryManagerAdapter.get();
    object.mUaSdk = uaSdkAdapter.get();
    object.mActivityStoryUtils = activityStoryUtilsAdapter.get();
    object.mFeedMenuUtils = feedMenuUtilsAdapter.get();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's class name, with FeedHeaderView named as the requester and this
    // class's loader used for the lookup. The unchecked cast holds because each key names the type
    // it is cast to.
    sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", FeedHeaderView.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", FeedHeaderView.class, getClass().getClassLoader());
    pageManagerAdapter = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", FeedHeaderView.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FeedHeaderView.class, getClass().getClassLoader());
    userProfilePhotoManagerAdapter = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", FeedHeaderView.class, getClass().getClassLoader());
    activityStoryManagerAdapter = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", FeedHeaderView.class, getClass().getClassLoader());
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", FeedHeaderView.class, getClass().getClassLoader());
    activityStoryUtilsAdapter = (Binding<ActivityStoryUtils>) linker.requestBinding("com.ua.telrovik.util.ActivityStoryUtils", FeedHeaderView.class, getClass().getClassLoader());
    feedMenuUtilsAdapter = (Binding<FeedMenuUtils>) linker.requestBinding("com.ua.telrovik.dashboard.utils.FeedMenuUtils", FeedHeaderView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine go into the members-injection set and none into getBindings, because the view is
    // only field-injected and is never built by this binding.
    injectMembersBindings.add(sharedPreferencesUtilsAdapter);
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(pageManagerAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(userProfilePhotoManagerAdapter);
    injectMembersBindings.add(activityStoryManagerAdapter);
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(activityStoryUtilsAdapter);
    injectMembersBindings.add(feedMenuUtilsAdapter);
  }
}
