/*
 * Dagger binding for UaRecordTimelineProvider that both creates instances and fills the eight
 * @Inject fields of existing ones. The Linker must call attach first, which looks up each
 * dependency's binding by its type-name key. getDependencies then reports those bindings as
 * members-injection needs, and get or injectMembers read them. Calling get or injectMembers before
 * attach dereferences binding fields that are still null.
 */
package com.ua.telrovik.htc.blinkfeed;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UaRecordTimelineProvider$$InjectAdapter extends Binding<UaRecordTimelineProvider> implements Provider<UaRecordTimelineProvider>, MembersInjector<UaRecordTimelineProvider> {
  /**
   * One binding per injected field of the provider; each stays null until attach assigns it.
   */
  private Binding<AuthenticationManager> authenticationManager;
  private Binding<OnboardingPreferences> onboardingPreferences;
  private Binding<ActivityStoryManager> activityStoryManager;
  private Binding<UserProfilePhotoManager> userProfilePhotoManager;
  private Binding<PageManager> pageManager;
  private Binding<ILogWorkoutParser> workoutParser;
  private Binding<ActivityStoryUtils> activityStoryUtil;
  private Binding<UserManager> userManager;

  public UaRecordTimelineProvider$$InjectAdapter() {
    // Registers the provide key and the members key for the class; the false argument marks the
    // binding as not a singleton, so each get builds a new provider.
    super("com.ua.telrovik.htc.blinkfeed.UaRecordTimelineProvider", "members/com.ua.telrovik.htc.blinkfeed.UaRecordTimelineProvider", false, UaRecordTimelineProvider.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of the matching field, resolved with this
    // adapter's class loader and requested on behalf of UaRecordTimelineProvider.
    authenticationManager = (Binding<AuthenticationManager>) linker.requestBinding("com.ua.zenvenix.authentication.AuthenticationManager", UaRecordTimelineProvider.class, getClass().getClassLoader());
    onboardingPreferences = (Binding<OnboardingPreferences>) linker.requestBinding("com.ua.telrovik.onboarding.util.OnboardingPreferences", UaRecordTimelineProvider.class, getClass().getClassLoader());
    activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", UaRecordTimelineProvider.class, getClass().getClassLoader());
    userProfilePhotoManager = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", UaRecordTimelineProvider.class, getClass().getClassLoader());
    pageManager = (Binding<PageManager>) linker.requestBinding("com.ua.zenvenix.page.PageManager", UaRecordTimelineProvider.class, getClass().getClassLoader());
    workoutParser = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", UaRecordTimelineProvider.class, getClass().getClassLoader());
    activityStoryUtil = (Binding<ActivityStoryUtils>) linker.requestBinding("com.ua.telrovik.util.ActivityStoryUtils", UaRecordTimelineProvider.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", UaRecordTimelineProvider.class, getClass().getClassLoader());
  }

  /**
   * Copies injectable dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The provider is built with a no-argument constructor, so getBindings receives nothing and
    // all eight bindings count as members-injection dependencies.
    injectMembersBindings.add(authenticationManager);
    injectMembersBindings.add(onboardingPreferences);
    injectMembersBindings.add(activityStoryManager);
    injectMembersBindings.add(userProfilePhotoManager);
    injectMembersBindings.add(pageManager);
    injectMembersBindings.add(workoutParser);
    injectMembersBindings.add(activityStoryUtil);
    injectMembersBindings.add(userManager);
  }

  /**
   * Returns the fully injected instance
   */
  @Override
  public UaRecordTimelineProvider get() {
    // Builds with the no-argument constructor, then injects the fields; the context field is not
    // among them and must be assigned separately before the provider's entry method reads it.
    UaRecordTimelineProvider result = new UaRecordTimelineProvider();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any @Inject annotated fields in the given instance.
   */
  @Override
  public void injectMembers(UaRecordTimelineProvider object) {
    // Each binding's get is called once per injection, in field order; whether it hands back a
    // shared or a new object depends on that binding.
    object.authenticationManager = authenticationManager.get();
    object.onboardingPreferences = onboardingPreferences.get();
    object.activityStoryManager = activityStoryManager.get();
    object.userProfilePhotoManager = userProfilePhotoManager.get();
    object.pageManager = pageManager.get();
    object.workoutParser = workoutParser.get();
    object.activityStoryUtil = activityStoryUtil.get();
    object.userManager = userManager.get();
  }
}
