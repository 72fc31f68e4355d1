/*
 * Dagger members-injection binding for FeedAttributionView, which has a single injected field and
 * no supertype binding to chain to. attach fetches the EventBus binding, and getDependencies
 * reports it. injectView copies the bound instance into mEventBus.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedAttributionView$$InjectAdapter extends Binding implements MembersInjector
{
    private Binding<EventBus> eventBusBinding;

    @Override
    public void injectMembers(Object attribution)
    {
        injectView((FeedAttributionView) attribution);
    }

    public FeedAttributionView$$InjectAdapter()
    {
        super(null, "members/com.ua.telrovik.dashboard.views.FeedAttributionView", false, FeedAttributionView.class);
    }

    @Override
    public void attach(Linker linker)
    {
        // The EventBus binding is requested with FeedAttributionView as the requesting class.
        eventBusBinding = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", FeedAttributionView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set1, Set set2)
    {
        set2.add(eventBusBinding);
    }

    public void injectView(FeedAttributionView view)
    {
        // The binding stays null until attach has run, so calling this method earlier fails.
        view.mEventBus = eventBusBinding.get();
    }

}
