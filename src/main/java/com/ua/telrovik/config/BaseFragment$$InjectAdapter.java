package com.ua.telrovik.config;

import android.content.Context;
import android.widget.Toast;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BaseFragment>} implementation which satisfies
 * Dagger's infrastructure requirements.
 */
public final class BaseFragment$$InjectAdapter extends dagger.internal.Binding implements MembersInjector {
    /**
     * These handles stay null until attach(Linker) runs.
     */
    private dagger.internal.Binding<EventBus> eventBusBinding;
    private dagger.internal.Binding<Toast> toastBinding;
    private dagger.internal.Binding<Context> contextBinding;

    @Override
    public void injectMembers(Object object) {
        injectFields((BaseFragment) object);
    }

    public BaseFragment$$InjectAdapter() {
        // Members-only binding with no provide key, because it fills fields of an existing
        // BaseFragment. It is not a singleton.
        super(null, "members/com.ua.telrovik.config.BaseFragment", false,
                BaseFragment.class);
    }

    /**
     * Attaches the bindings required to inject this type to a {@link Linker}.
     */
    @Override
    public void attach(Linker linker) {
        // Qualified key, so only a binding annotated ForApplication satisfies it.
        contextBinding = (dagger.internal.Binding<Context>) linker.requestBinding(
                "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context",
                BaseFragment.class, getClass().getClassLoader());
        eventBusBinding = (dagger.internal.Binding<EventBus>) linker.requestBinding(
                "com.ua.telrovik.otto.EventBus", BaseFragment.class, getClass().getClassLoader());
        // Keyed by type alone, so the graph must provide an unqualified Toast.
        toastBinding = (dagger.internal.Binding<Toast>) linker.requestBinding("android.widget.Toast",
                BaseFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this type to the given set.
     */
    @Override
    public void getDependencies(Set bindings, Set dependencies) {
        // Listing every binding lets graph validation report unsatisfied ones.
        dependencies.add(contextBinding);
        dependencies.add(eventBusBinding);
        dependencies.add(toastBinding);
    }

    /**
     * Injects any {@code @Inject} annotated fields.
     */
    public void injectFields(BaseFragment object) {
        // mToast is package-private, so this class must stay in com.ua.telrovik.config.
        object.mAppContext = contextBinding.get();
        object.mEventBus = eventBusBinding.get();
        object.mToast = toastBinding.get();
    }

}
