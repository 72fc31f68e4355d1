/*
 * Supplies the injection binding for the three injected fields of SaveUserProfilePictureCallable.
 * attach looks up a binding for the application Context, the EventBus and the photo manager, and
 * getDependencies reports them to the graph. injectMembers then assigns each binding's value to
 * the target's field. attach has to run before injectMembers, since the binding fields start null.
 */
package com.ua.telrovik.settings;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SaveUserProfilePictureCallable$$InjectAdapter extends Binding<SaveUserProfilePictureCallable> implements MembersInjector<SaveUserProfilePictureCallable> {
  private Binding<Context> context;
  private Binding<EventBus> eventBus;
  private Binding<UserProfilePhotoManager> userProfilePhotoManager;

  public SaveUserProfilePictureCallable$$InjectAdapter() {
    // Only a members key is given, so this binding injects into an existing instance and never
    // creates one.
    super(null, "members/com.ua.telrovik.settings.SaveUserProfilePictureCallable", false, SaveUserProfilePictureCallable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so it matches only the Context bound with that
    // qualifier and not a plain Context.
    context = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SaveUserProfilePictureCallable.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", SaveUserProfilePictureCallable.class, getClass().getClassLoader());
    userProfilePhotoManager = (Binding<UserProfilePhotoManager>)linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", SaveUserProfilePictureCallable.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, because they are field dependencies.
    injectMembersBindings.add(context);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(userProfilePhotoManager);
  }

  @Override
  public void injectMembers(SaveUserProfilePictureCallable object) {
    // This assignment fills the field marked @ForApplication.
    object.context = context.get();
    object.eventBus = eventBus.get();
    object.userProfilePhotoManager = userProfilePhotoManager.get();
  }

}
