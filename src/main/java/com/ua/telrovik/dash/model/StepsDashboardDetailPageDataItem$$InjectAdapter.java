/*
 * A Dagger 1 binding for StepsDashboardDetailPageDataItem. get creates an instance with the
 * no-argument constructor, then hands member injection to the binding for
 * DashboardDetailPageDataItem, because the subclass adds no injected fields. attach must run
 * before get or injectMembers, because superAdapter stays null until then.
 */
package com.ua.telrovik.dash.model;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StepsDashboardDetailPageDataItem$$InjectAdapter extends Binding<StepsDashboardDetailPageDataItem>
        implements MembersInjector<StepsDashboardDetailPageDataItem>, Provider<StepsDashboardDetailPageDataItem> {

    private Binding<DashboardDetailPageDataItem> superAdapter;

    public StepsDashboardDetailPageDataItem$$InjectAdapter() {
        // The first key provides the type and the second injects its members. The false flag marks
        // the binding as not a singleton.
        super("com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem", "members/com.ua.telrovik.dash.model.StepsDashboardDetailPageDataItem", false, StepsDashboardDetailPageDataItem.class);
    }

    @Override
    public void attach(Linker linker) {
        // Asks only for the superclass members binding, so injection reuses whatever fields
        // DashboardDetailPageDataItem declares.
        superAdapter = (Binding<DashboardDetailPageDataItem>) linker.requestBinding("members/com.ua.telrovik.dash.model.DashboardDetailPageDataItem", StepsDashboardDetailPageDataItem.class, getClass().getClassLoader(), false, true); // MembersInjector
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The only dependency is members injection. The constructor takes no arguments, so
        // getBindings stays empty.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public StepsDashboardDetailPageDataItem get() {
        StepsDashboardDetailPageDataItem result = new StepsDashboardDetailPageDataItem();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StepsDashboardDetailPageDataItem object) {
        superAdapter.injectMembers(object);
    }
}
