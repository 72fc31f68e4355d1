/*
 * Sets the injected fields of a GetActivityStoriesLoader from the Dagger object graph. The linker
 * first calls attach to resolve two bindings: the ActivityStoryManager binding and the members
 * binding of BaseLoader. getDependencies reports both as member dependencies. injectMembers then
 * sets the manager field and passes the same object to the BaseLoader binding, so inherited fields
 * get filled too. attach must run before any injection, because both binding fields stay null
 * until then.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoader}.
 */
public final class GetActivityStoriesLoader$$InjectAdapter extends Binding
    implements MembersInjector {

    private Binding<ActivityStoryManager> activityStoryManagerBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override
    public void injectMembers(Object object) {
        GetActivityStoriesLoader objectToInject = (GetActivityStoriesLoader) object;
        injectFields(objectToInject);
    }

    /**
     * The null provide key makes this a members-only binding: it fills a loader that already
     * exists instead of constructing one.
     */
    public GetActivityStoriesLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoader", false, GetActivityStoriesLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetActivityStoriesLoader.class, getClass().getClassLoader());
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActivityStoriesLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set classDependencies, Set memberDependencies) {
        // Only member dependencies are added, because the loader is built by its own constructor
        // and not by injection.
        memberDependencies.add(activityStoryManagerBinding);
        memberDependencies.add(baseLoaderBinding);
    }

    public void injectFields(GetActivityStoriesLoader getActivityStoriesLoader) {
        getActivityStoriesLoader.mActivityStoryManager = activityStoryManagerBinding.get();
        baseLoaderBinding.injectMembers(getActivityStoriesLoader);
    }
}
