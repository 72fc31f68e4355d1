/*
 * Lets Dagger create FeedMenuUtils and fill its two injected fields. attach looks up the
 * ActivityStoryManager and EventBus bindings by key; getDependencies reports them as member
 * dependencies; get, newInstance and injectMembers all end in injectFields, which copies each
 * binding's value into the object. attach must run before any of these, since both binding fields
 * stay null until then.
 */
package com.ua.telrovik.dashboard.utils;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.activitystory.ActivityStoryManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedMenuUtils$$InjectAdapter extends Binding<FeedMenuUtils> implements MembersInjector<FeedMenuUtils>,
        Provider<FeedMenuUtils> {
    private Binding<ActivityStoryManager> activityStoryManagerProvider;
    private Binding<EventBus> eventBusProvider;

    public FeedMenuUtils$$InjectAdapter() {
        // The first key provides the type, the second injects its members; false marks the binding
        // as not a singleton.
        super("com.ua.telrovik.dashboard.utils.FeedMenuUtils",
                "members/com.ua.telrovik.dashboard.utils.FeedMenuUtils", false,
                FeedMenuUtils.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        activityStoryManagerProvider = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager",
                FeedMenuUtils.class, getClass().getClassLoader());
        eventBusProvider = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus",
                FeedMenuUtils.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go only into the member set because the no-argument constructor needs nothing
        // injected.
        injectMembersBindings.add(activityStoryManagerProvider);
        injectMembersBindings.add(eventBusProvider);
    }

    @Override
    public FeedMenuUtils get() {
        return newInstance();
    }

    @Override
    public void injectMembers(FeedMenuUtils object) {
        injectFields(object);
    }

    public FeedMenuUtils newInstance() {
        FeedMenuUtils result = new FeedMenuUtils();
        injectFields(result);
        return result;
    }

    public void injectFields(FeedMenuUtils object) {
        object.mActivityStoryManager = activityStoryManagerProvider.get();
        object.mEventBus = eventBusProvider.get();
    }
}
