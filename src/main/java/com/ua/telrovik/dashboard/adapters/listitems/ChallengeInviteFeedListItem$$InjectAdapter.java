/*
 * Performs Dagger members injection for ChallengeInviteFeedListItem. attach fetches the bindings
 * for the event bus and the base class's members, getDependencies exposes them to the graph, and
 * injectFields applies them. injectMembers is only usable after attach, because the binding fields
 * start out null.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link com.ua.telrovik.dashboard.adapters.listitems.ChallengeInviteFeedListItem}.
 */
public final class ChallengeInviteFeedListItem$$InjectAdapter extends Binding
implements MembersInjector {
    private Binding<EventBus> eventBusAdapter;
    private Binding<BaseFeedListItem> baseFeedListItemAdapter;

    @Override
    public void injectMembers(Object object) {
        injectFields((ChallengeInviteFeedListItem) object);
    }

    public ChallengeInviteFeedListItem$$InjectAdapter() {
        // With no provide key, this binding can only inject an existing instance and cannot create
        // one. The false flag marks it as not a singleton.
        super(null,
                "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeInviteFeedListItem", false,
                ChallengeInviteFeedListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", ChallengeInviteFeedListItem.class, getClass().getClassLoader());
        // The final flags let the base members binding exist without injected fields of its own
        // and mark it as a library binding.
        baseFeedListItemAdapter = (Binding<BaseFeedListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem", ChallengeInviteFeedListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(baseFeedListItemAdapter);
    }

    public void injectFields(ChallengeInviteFeedListItem object) {
        object.mEventBus = eventBusAdapter.get();
        // The event bus is set first, then the base members binding fills the inherited fields on
        // the same object.
        baseFeedListItemAdapter.injectMembers(object);
    }
}
