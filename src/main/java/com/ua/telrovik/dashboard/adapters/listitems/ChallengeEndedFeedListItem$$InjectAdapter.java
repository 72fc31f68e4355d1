/*
 * Performs Dagger members injection for ChallengeEndedFeedListItem. attach asks the linker for the
 * event bus binding and the base class's members binding, getDependencies reports both, and
 * injectFields uses them. attach must run before injectMembers, since both binding fields stay
 * null until then.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link com.ua.telrovik.dashboard.adapters.listitems.ChallengeEndedFeedListItem}.
 */
public final class ChallengeEndedFeedListItem$$InjectAdapter extends Binding
implements MembersInjector {
    private Binding<EventBus> eventBusAdapter;
    private Binding<BaseFeedListItem> baseFeedListItemAdapter;

    @Override
    public void injectMembers(Object object) {
        injectFields((ChallengeEndedFeedListItem) object);
    }

    public ChallengeEndedFeedListItem$$InjectAdapter() {
        // The null provide key means this binding cannot construct an item, only fill the fields
        // of an existing one. It is identified by its members key, and false marks it as not a
        // singleton.
        super(null,
                "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeEndedFeedListItem", false,
                ChallengeEndedFeedListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", ChallengeEndedFeedListItem.class, getClass().getClassLoader());
        // The trailing arguments allow the base members binding to have no injected fields of its
        // own and mark it as a library binding.
        baseFeedListItemAdapter = (Binding<BaseFeedListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem", ChallengeEndedFeedListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(baseFeedListItemAdapter);
    }

    public void injectFields(ChallengeEndedFeedListItem object) {
        object.mEventBus = eventBusAdapter.get();
        // The superclass fields are filled after this class's own field, through the base class's
        // members binding.
        baseFeedListItemAdapter.injectMembers(object);
    }
}
