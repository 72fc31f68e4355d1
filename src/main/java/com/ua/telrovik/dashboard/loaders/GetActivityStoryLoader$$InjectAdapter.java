/*
 * Sets the injected fields of a GetActivityStoryLoader from the Dagger object graph. attach
 * resolves four bindings: the activity story manager, the profile photo manager, the user manager
 * and BaseLoader's members binding. getDependencies reports all four as member dependencies.
 * injectMembers goes through injectFields, which assigns the three manager fields and then hands
 * the loader to the BaseLoader binding for its inherited fields. Every binding field is null until
 * attach has run, so the linker must call attach before any injection.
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

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.dashboard.loaders.GetActivityStoryLoader}.
 */
public final class GetActivityStoryLoader$$InjectAdapter extends Binding
    implements MembersInjector {

    private Binding<ActivityStoryManager> activityStoryManagerBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<UserProfilePhotoManager> userProfilePhotoManagerBinding;

    private Binding<BaseLoader> baseLoaderBinding;

    @Override
    public void injectMembers(Object object) {
        GetActivityStoryLoader objectToInject = (GetActivityStoryLoader) object;
        injectFields(objectToInject);
    }

    public GetActivityStoryLoader$$InjectAdapter() {
        // With no provide key, this binding can only fill the fields of a loader that already
        // exists; it cannot create one.
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryLoader", false, GetActivityStoryLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        // The order of these requests does not affect the result, because injectFields reads each
        // field from its own binding.
        activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetActivityStoryLoader.class, getClass().getClassLoader());
        userProfilePhotoManagerBinding = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", GetActivityStoryLoader.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GetActivityStoryLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActivityStoryLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set classDependencies, Set memberDependencies) {
        // Each binding requested in attach appears here once, so the graph sees exactly these four
        // dependencies.
        memberDependencies.add(activityStoryManagerBinding);
        memberDependencies.add(userProfilePhotoManagerBinding);
        memberDependencies.add(userManagerBinding);
        memberDependencies.add(baseLoaderBinding);
    }

    public void injectFields(GetActivityStoryLoader getActivityStoryLoader) {
        getActivityStoryLoader.mActivityStoryManager = activityStoryManagerBinding.get();
        getActivityStoryLoader.mUserProfilePhotoManager = userProfilePhotoManagerBinding.get();
        getActivityStoryLoader.mUserManager = userManagerBinding.get();

        // The superclass binding runs after the three manager fields are set, on the same loader
        // instance.
        baseLoaderBinding.injectMembers(getActivityStoryLoader);
    }
}
