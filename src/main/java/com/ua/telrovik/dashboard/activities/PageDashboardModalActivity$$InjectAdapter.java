package com.ua.telrovik.dashboard.activities;

import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for members injected by {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity}
 */
public final class PageDashboardModalActivity$$InjectAdapter extends Binding<PageDashboardModalActivity>
        implements MembersInjector<PageDashboardModalActivity> {
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity#mUaSdk} field */
    private Binding<Ua> uaBinding;
    /** A binding for all of the super class' dependencies. */
    private Binding<BaseDashboardModalActivity> baseModalBinding;

    /** Creates a new binding to {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity} members */
    public PageDashboardModalActivity$$InjectAdapter() {
        // A null provide key makes this members-only; the abstract activity is never constructed
        // here.
        super(null, "members/com.ua.telrovik.dashboard.activities.PageDashboardModalActivity", false, PageDashboardModalActivity.class);
    }

    /** Injects any dependencies needed to resolve {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity}'s members. */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        uaBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", PageDashboardModalActivity.class, getClass().getClassLoader());
        // Chains to BaseDashboardModalActivity's members binding so that fields higher in the
        // hierarchy are also injected.
        baseModalBinding = (Binding<BaseDashboardModalActivity>) linker.requestBinding(
                "members/com.ua.telrovik.dashboard.activities.BaseDashboardModalActivity", PageDashboardModalActivity.class,
                    getClass().getClassLoader(), false, true);
    }

    /** Configures the dependencies needed by {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity}. */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembers,
            Set<Binding<?>> injectedFields) {
        // Both bindings are reported so the linker resolves them before injection.
        injectedFields.add(uaBinding);
        injectedFields.add(baseModalBinding);
    }

    /**
     * Injects the {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity} members.
     *
     * @param object an instance of {@link com.ua.telrovik.dashboard.activities.PageDashboardModalActivity}
     */
    @Override
    public void injectMembers(PageDashboardModalActivity object) {
        object.mUaSdk = uaBinding.get();
        // mUaSdk is set before the superclass chain runs. onOptionsItemSelected needs it for
        // follow and unfollow.
        baseModalBinding.injectMembers(object);
    }
}
