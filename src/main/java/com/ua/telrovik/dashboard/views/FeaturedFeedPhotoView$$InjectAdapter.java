/*
 * Dagger members-injection binding for FeaturedFeedPhotoView. attach looks up two bindings: the
 * EventBus provider and the members binding of the BaseFeedView supertype. getDependencies reports
 * both bindings, and injectView sets mEventBus and then lets the supertype binding fill the
 * inherited fields. attach has to run before injectMembers, because both binding fields stay null
 * until then.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeaturedFeedPhotoView$$InjectAdapter extends Binding implements MembersInjector
{
    private Binding<EventBus> eventBusBinding;
    private Binding<BaseFeedView> baseFeedViewBinding;

    @Override
    public void injectMembers(Object view)
    {
        injectView((FeaturedFeedPhotoView) view);
    }

    public FeaturedFeedPhotoView$$InjectAdapter()
    {
        super(null, "members/com.ua.telrovik.dashboard.views.FeaturedFeedPhotoView", false, FeaturedFeedPhotoView.class);
    }

    @Override
    public void attach(Linker linker)
    {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", FeaturedFeedPhotoView.class, getClass().getClassLoader());
        // This is a members key rather than a provider key, so it injects fields into the existing
        // view instead of creating a BaseFeedView.
        baseFeedViewBinding = (Binding<BaseFeedView>)linker
                .requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", FeaturedFeedPhotoView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set set1, Set set2)
    {
        // Both bindings go into the second set, which holds the members-injection dependencies;
        // the first set is left untouched.
        set2.add(eventBusBinding);
        set2.add(baseFeedViewBinding);
    }

    public void injectView(FeaturedFeedPhotoView view)
    {
        // The subclass field is set first, then the supertype's fields; get() on the binding
        // supplies the EventBus instance.
        view.mEventBus = eventBusBinding.get();
        baseFeedViewBinding.injectMembers(view);
    }

}
