/*
 * Dagger members-injection binding for FeaturedFeedStatusView. The linker supplies an EventBus
 * binding and the BaseFeedView members binding through attach, and getDependencies hands both back
 * for linking. injectView copies the bus instance into mEventBus before passing the view to the
 * supertype binding. Calling injectMembers before attach would fail, because both fields are still
 * null.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeaturedFeedStatusView$$InjectAdapter extends Binding implements MembersInjector
{
    private Binding<EventBus> eventBusBinding;
    private Binding<BaseFeedView> baseFeedViewBinding;

    @Override
    public void injectMembers(Object view)
    {
        // The unchecked cast means only FeaturedFeedStatusView instances may be passed in.
        injectView((FeaturedFeedStatusView) view);
    }

    public FeaturedFeedStatusView$$InjectAdapter()
    {
        super(null, "members/com.ua.telrovik.dashboard.views.FeaturedFeedStatusView", false, FeaturedFeedStatusView.class);
    }

    @Override
    public void attach(Linker linker)
    {
        eventBusBinding = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", FeaturedFeedStatusView.class, getClass().getClassLoader());
        // This requests the supertype's members binding, so BaseFeedView's own injected fields get
        // filled on this same instance.
        baseFeedViewBinding = (Binding<BaseFeedView>)linker
                .requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", FeaturedFeedStatusView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set set1, Set set2)
    {
        // Both bindings are added only to the members-injection set.
        set2.add(eventBusBinding);
        set2.add(baseFeedViewBinding);
    }

    public void injectView(FeaturedFeedStatusView view)
    {
        // The field assignment comes first, then the inherited fields.
        view.mEventBus = eventBusBinding.get();
        baseFeedViewBinding.injectMembers(view);
    }

}
