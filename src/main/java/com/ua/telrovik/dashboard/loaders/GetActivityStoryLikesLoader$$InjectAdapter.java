/*
 * Sets the injected fields of a GetActivityStoryLikesLoader from the Dagger object graph. attach
 * asks the linker for two bindings: ActivityStoryManager and the members binding of BaseLoader.
 * getDependencies lists both as member dependencies. injectMembers casts the object and calls
 * injectFields, which assigns the manager and then lets BaseLoader's binding fill the inherited
 * fields. Injecting before attach has run would dereference null bindings.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@code com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoader}.
 */
public final class GetActivityStoryLikesLoader$$InjectAdapter extends Binding
    implements MembersInjector {

    private Binding<ActivityStoryManager> activityStoryManagerBinding;
    private Binding<BaseLoader> baseLoaderBinding;

    @Override
    public void injectMembers(Object object) {
        GetActivityStoryLikesLoader objectToInject = (GetActivityStoryLikesLoader) object;
        injectFields(objectToInject);
    }

    public GetActivityStoryLikesLoader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoader", false, GetActivityStoryLikesLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetActivityStoryLikesLoader.class, getClass().getClassLoader());
        // The trailing flags request BaseLoader's members binding as a library binding that is not
        // required to declare injections of its own, so linking succeeds even if the superclass
        // has nothing to inject.
        baseLoaderBinding = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetActivityStoryLikesLoader.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set classDependencies, Set memberDependencies) {
        memberDependencies.add(activityStoryManagerBinding);
        memberDependencies.add(baseLoaderBinding);
    }

    public void injectFields(GetActivityStoryLikesLoader getActivityStoryLikesLoader) {
        getActivityStoryLikesLoader.mActivityStoryManager = activityStoryManagerBinding.get();
        // Delegating after the own field means BaseLoader's fields are filled last, on the same
        // instance.
        baseLoaderBinding.injectMembers(getActivityStoryLikesLoader);
    }
}
