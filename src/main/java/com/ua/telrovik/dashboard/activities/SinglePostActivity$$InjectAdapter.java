/*
 * Builds and fills SinglePostActivity objects through Dagger's binding graph. The Linker calls
 * attach first, which resolves one binding for each of the activity's ten injected dependencies
 * plus one for BaseActivity's members. getDependencies then reports all eleven as
 * members-injection dependencies. get and injectMembers can run only after attach, since both read
 * the bindings it stores. injectMembers copies each resolved value into the activity's
 * package-visible fields, then hands the same object to the BaseActivity binding so the superclass
 * fields are filled too.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.dashboard.utils.FeedMenuUtils;
import com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a {@link SinglePostActivity}'s dependencies.
 */
public final class SinglePostActivity$$InjectAdapter extends Binding<SinglePostActivity> implements MembersInjector<SinglePostActivity>, Provider<SinglePostActivity> {
  /**
   * Each binding stays null until attach runs. The first ten are keyed by the dependency's class
   * name, and each yields the value assigned to the matching activity field.
   */
  private Binding<ActivityStoryManager> activityStoryManager;
  private Binding<Ua> ua;
  private Binding<UserManager> userManager;
  private Binding<UserProfilePhotoManager> userProfilePhotoManager;
  private Binding<ActivityStoryUtils> activityStoryUtils;
  private Binding<GetActivityStoryLoaderCallbacks> activityStoryCallbacks;
  private Binding<CacheFileLoaderCallbacks> cacheFileCallbacks;
  private Binding<GetWorkoutLoaderCallbacks> workoutCallbacks;
  private Binding<GetBasketballStatsLoaderCallbacks> basketballCallbacks;
  private Binding<FeedMenuUtils> feedMenuUtils;
  /**
   * Resolved under a members/ key, so it injects BaseActivity's own fields into an existing object
   * instead of providing a new value.
   */
  private Binding<BaseActivity> baseActivity;

  public SinglePostActivity$$InjectAdapter() {
    // The first key lets the type itself be requested and the second its members injection. False
    // marks the binding as not a singleton, so each get call builds a new activity.
    super("com.ua.telrovik.dashboard.activities.SinglePostActivity", "members/com.ua.telrovik.dashboard.activities.SinglePostActivity", false, SinglePostActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every request names SinglePostActivity as the requiring type and passes this adapter's class
    // loader for finding the binding.
    activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", SinglePostActivity.class, getClass().getClassLoader());
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SinglePostActivity.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SinglePostActivity.class, getClass().getClassLoader());
    userProfilePhotoManager = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", SinglePostActivity.class, getClass().getClassLoader());
    activityStoryUtils = (Binding<ActivityStoryUtils>) linker.requestBinding("com.ua.telrovik.util.ActivityStoryUtils", SinglePostActivity.class, getClass().getClassLoader());
    activityStoryCallbacks = (Binding<GetActivityStoryLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks", SinglePostActivity.class, getClass().getClassLoader());
    cacheFileCallbacks = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", SinglePostActivity.class, getClass().getClassLoader());
    workoutCallbacks = (Binding<GetWorkoutLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks", SinglePostActivity.class, getClass().getClassLoader());
    basketballCallbacks = (Binding<GetBasketballStatsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks", SinglePostActivity.class, getClass().getClassLoader());
    feedMenuUtils = (Binding<FeedMenuUtils>) linker.requestBinding("com.ua.telrovik.dashboard.utils.FeedMenuUtils", SinglePostActivity.class, getClass().getClassLoader());
    // Unlike the other ten requests, this one also passes mustHaveInjections as false and library
    // as true for the superclass members key.
    baseActivity = (Binding<BaseActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseActivity", SinglePostActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings go into the members set and none into getBindings. The activity is built
    // with its no-argument constructor and receives everything by field assignment.
    injectMembersBindings.add(activityStoryManager);
    injectMembersBindings.add(ua);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(userProfilePhotoManager);
    injectMembersBindings.add(activityStoryUtils);
    injectMembersBindings.add(activityStoryCallbacks);
    injectMembersBindings.add(cacheFileCallbacks);
    injectMembersBindings.add(workoutCallbacks);
    injectMembersBindings.add(basketballCallbacks);
    injectMembersBindings.add(feedMenuUtils);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public SinglePostActivity get() {
    // Reuses injectMembers, so an activity built here gets exactly the same fields as one injected
    // after the framework creates it.
    SinglePostActivity result = new SinglePostActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SinglePostActivity object) {
    // Reads every binding stored by attach, so calling this before attach would reach a null
    // binding.
    object.mActivityStoryManager = activityStoryManager.get();
    object.mUaSdk = ua.get();
    object.mUserManager = userManager.get();
    object.mUserProfilePhotoManager = userProfilePhotoManager.get();
    object.mActivityStoryUtils = activityStoryUtils.get();
    object.mActivityStoryCallbacks = activityStoryCallbacks.get();
    object.mCacheFileCallbacks = cacheFileCallbacks.get();
    object.mWorkoutCallbacks = workoutCallbacks.get();
    object.mBasketballCallbacks = basketballCallbacks.get();
    object.mFeedMenuUtils = feedMenuUtils.get();
    // Runs last, filling the superclass fields on the same object after the subclass fields are
    // set.
    baseActivity.injectMembers(object);
  }
}
