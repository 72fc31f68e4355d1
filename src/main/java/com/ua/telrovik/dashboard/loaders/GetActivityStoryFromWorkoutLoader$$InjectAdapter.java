/*
 * Lets Dagger fill the injected fields of GetActivityStoryFromWorkoutLoader. attach asks the
 * Linker for a binding for each field type, plus the members binding of BaseLoader.
 * getDependencies reports all four as members-injection dependencies. injectMembers sets the three
 * fields from those bindings and then passes the object on to the BaseLoader binding. attach must
 * run before injectMembers, because the binding fields start out null.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetActivityStoryFromWorkoutLoader$$InjectAdapter extends Binding<GetActivityStoryFromWorkoutLoader> implements MembersInjector<GetActivityStoryFromWorkoutLoader> {
  private Binding<ActivityStoryManager> activityStoryManager;
  private Binding<UserProfilePhotoManager> userProfilePhotoManager;
  private Binding<UserManager> mUserManager;
  private Binding<BaseLoader> supertype;

  public GetActivityStoryFromWorkoutLoader$$InjectAdapter() {
    // Registered only under the members key, with a null provide key, so this binding injects an
    // existing instance rather than creating one. false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoader", false, GetActivityStoryFromWorkoutLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetActivityStoryFromWorkoutLoader.class, getClass().getClassLoader());
    userProfilePhotoManager = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", GetActivityStoryFromWorkoutLoader.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetActivityStoryFromWorkoutLoader.class, getClass().getClassLoader());
    // The members/ prefix requests BaseLoader's field injector, not a provider of BaseLoader
    // instances.
    supertype = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActivityStoryFromWorkoutLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityStoryManager);
    injectMembersBindings.add(userProfilePhotoManager);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GetActivityStoryFromWorkoutLoader object) {
    object.activityStoryManager = activityStoryManager.get();
    object.userProfilePhotoManager = userProfilePhotoManager.get();
    object.mUserManager = mUserManager.get();
    // This class's own fields are set first, and BaseLoader's injected fields after them.
    supertype.injectMembers(object);
  }

}
