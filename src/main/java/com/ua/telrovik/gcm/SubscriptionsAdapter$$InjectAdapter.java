package com.ua.telrovik.gcm;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class to handle injection of a {@link SubscriptionsAdapter},
 * by holding onto its dependencies until they are actually needed.
 */
public final class SubscriptionsAdapter$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<EventBus> eventBusBinding;
    private Binding<SectionAdapter> sectionAdapterBinding;

    /**
     * The null provide key means this binding cannot construct the adapter. It only fills fields
     * on an instance the caller already built.
     */
    public SubscriptionsAdapter$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.gcm.SubscriptionsAdapter", false, SubscriptionsAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach( Linker linker) {
        // EventBus is looked up under its fully qualified class name, so moving or renaming that
        // class changes the key.
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SubscriptionsAdapter.class, getClass().getClassLoader());
        // The superclass is requested as a members binding. The false argument lets SectionAdapter
        // have no injected fields of its own.
        sectionAdapterBinding = (Binding<SectionAdapter>) linker.requestBinding("members/com.ua.telrovik.ui.stickyheaderlistview.SectionAdapter", SubscriptionsAdapter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather dependencies for this adapter.
     */
    @Override
    public void getDependencies( Set providerBindings, Set memberBindings) {
        // Both bindings are member dependencies, so the graph must resolve them before
        // injectMembers is called.
        memberBindings.add(eventBusBinding);
        memberBindings.add(sectionAdapterBinding);
    }

    @Override
    public void injectMembers(Object object) {
        injectMembers((SubscriptionsAdapter) object);
    }

    /**
     * Used internally to inject dependencies into fields of {@link com.ua.telrovik.gcm.SubscriptionsAdapter}.
     */
    public void injectMembers( SubscriptionsAdapter subscriptionsAdapter) {
        // This class's field is set first. The superclass binding then fills any inherited fields.
        subscriptionsAdapter.mEventBus = eventBusBinding.get();
        sectionAdapterBinding.injectMembers(subscriptionsAdapter);
    }
}
