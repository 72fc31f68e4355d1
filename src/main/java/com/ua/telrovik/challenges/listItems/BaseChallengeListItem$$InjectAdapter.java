/*
 * Performs Dagger members injection for BaseChallengeListItem. attach looks up one binding per
 * injected field plus the superclass members binding, getDependencies reports them to the graph,
 * and injectMembers copies their values into an instance. attach must run before injectMembers,
 * since the binding fields stay null until then.
 */
package com.ua.telrovik.challenges.listItems;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger adapter that injects the @Inject members of BaseChallengeListItem.
 */
public final class BaseChallengeListItem$$InjectAdapter extends Binding<BaseChallengeListItem> implements MembersInjector<BaseChallengeListItem> {

    private Binding<EventBus> eventBusAdapter;
    private Binding<ILogWorkoutParser> parserAdapter;
    private Binding<ListItem> listItemAdapter;

    public BaseChallengeListItem$$InjectAdapter() {
        // A null provide key with a members key means this binding only fills fields on existing
        // objects and never builds instances; false marks it as not a singleton.
        super(null, "members/com.ua.telrovik.challenges.listItems.BaseChallengeListItem", false, com.ua.telrovik.challenges.listItems.BaseChallengeListItem.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", com.ua.telrovik.challenges.listItems.BaseChallengeListItem.class, getClass().getClassLoader());
        parserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", com.ua.telrovik.challenges.listItems.BaseChallengeListItem.class, getClass().getClassLoader());
        // The superclass is requested by its members key, with extra flags that relax the lookup
        // for a type that may have no injected fields of its own.
        listItemAdapter = (Binding<ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", com.ua.telrovik.challenges.listItems.BaseChallengeListItem.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // All three are injection dependencies and none go into getBindings, since no constructor
        // is injected here.
        injectBindings.add(eventBusAdapter);
        injectBindings.add(parserAdapter);
        injectBindings.add(listItemAdapter);
    }

    @Override
    public void injectMembers(BaseChallengeListItem object) {
        // The fields are package-private, so this adapter in the same package can assign them
        // directly.
        object.mEventBus = eventBusAdapter.get();
        object.mParser = parserAdapter.get();
        // Superclass members are injected after this class's own fields.
        listItemAdapter.injectMembers(object);
    }

}
