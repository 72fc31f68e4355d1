/*
 * Dagger members-injection binding for FeaturedFeedVideoView. attach requests the EventBus binding
 * and the BaseFeedView members binding, and getDependencies lists both so they get linked.
 * injectView assigns the bus to mEventBus and then injects the supertype's fields. Both binding
 * fields are null until attach has run.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeaturedFeedVideoView$$InjectAdapter extends Binding implements MembersInjector
{
    private Binding<EventBus> eventBusBinding;
    private Binding<BaseFeedView> baseFeedViewBinding;

    @Override
    public void injectMembers(Object video)
    {
        // The argument is cast without a check, so only FeaturedFeedVideoView instances are
        // accepted.
        injectView((FeaturedFeedVideoView) video);
    }

    public FeaturedFeedVideoView$$InjectAdapter()
    {
        super(null, "members/com.ua.telrovik.dashboard.views.FeaturedFeedVideoView", false, FeaturedFeedVideoView.class);
    }

    @Override
    public void attach(Linker linker)
    {
        eventBusBinding = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", FeaturedFeedVideoView.class, getClass().getClassLoader());
        // The members key injects BaseFeedView's fields into the same object rather than providing
        // a new instance.
        baseFeedViewBinding = (Binding<BaseFeedView>)linker
                .requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", FeaturedFeedVideoView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set set1, Set set2)
    {
        // Both bindings go only into the members-injection set.
        set2.add(eventBusBinding);
        set2.add(baseFeedViewBinding);
    }

    public void injectView(FeaturedFeedVideoView view)
    {
        // The subclass field is filled before the supertype's members.
        view.mEventBus = eventBusBinding.get();
        baseFeedViewBinding.injectMembers(view);
    }

}
