/*
 * Dagger members-injection binding for FeedChallengeInviteView. attach obtains the EventBus
 * binding and the BaseFeedView members binding, and getDependencies returns both for linking.
 * injectView stores the bus in mEventBus and then lets the supertype binding inject the inherited
 * fields. attach must come before any injectMembers call.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedChallengeInviteView$$InjectAdapter extends Binding implements MembersInjector
{
    private Binding<EventBus> eventBusBinding;
    private Binding<BaseFeedView> baseFeedViewBinding;

    @Override
    public void injectMembers(Object view)
    {
        // The cast restricts the input to FeedChallengeInviteView instances.
        injectView((FeedChallengeInviteView) view);
    }

    public FeedChallengeInviteView$$InjectAdapter()
    {
        super(null, "members/com.ua.telrovik.dashboard.views.FeedChallengeInviteView", false, FeedChallengeInviteView.class);
    }

    @Override
    public void attach(Linker linker)
    {
        eventBusBinding = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", FeedChallengeInviteView.class, getClass().getClassLoader());
        // This is a members binding for the supertype, applied to this same instance.
        baseFeedViewBinding = (Binding<BaseFeedView>)linker
                .requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", FeedChallengeInviteView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set set1, Set set2)
    {
        // Both bindings are members-injection dependencies only.
        set2.add(eventBusBinding);
        set2.add(baseFeedViewBinding);
    }

    public void injectView(FeedChallengeInviteView view)
    {
        // This field is set before the supertype's fields are injected.
        view.mEventBus = eventBusBinding.get();
        baseFeedViewBinding.injectMembers(view);
    }

}
