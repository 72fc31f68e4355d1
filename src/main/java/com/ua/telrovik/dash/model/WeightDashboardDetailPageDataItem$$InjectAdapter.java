/*
 * A Dagger 1 binding for WeightDashboardDetailPageDataItem, which uses constructor injection. get
 * fetches a SharedPreferencesUtils from its binding, passes it to the constructor, and then runs
 * the superclass member injection. attach must run before get so that both bindings are resolved.
 */
package com.ua.telrovik.dash.model;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WeightDashboardDetailPageDataItem$$InjectAdapter extends Binding<WeightDashboardDetailPageDataItem>
        implements MembersInjector<WeightDashboardDetailPageDataItem>, Provider<WeightDashboardDetailPageDataItem> {

    private Binding<SharedPreferencesUtils> preferencesUtilsAdapter;
    private Binding<DashboardDetailPageDataItem> superAdapter;

    public WeightDashboardDetailPageDataItem$$InjectAdapter() {
        super("com.ua.telrovik.dash.model.WeightDashboardDetailPageDataItem", "members/com.ua.telrovik.dash.model.WeightDashboardDetailPageDataItem", false, WeightDashboardDetailPageDataItem.class);
    }

    @Override
    public void attach(Linker linker) {
        // Requested by its plain type key with no qualifier, since the constructor parameter has
        // none.
        preferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WeightDashboardDetailPageDataItem.class, getClass().getClassLoader());
        superAdapter = (Binding<DashboardDetailPageDataItem>) linker.requestBinding("members/com.ua.telrovik.dash.model.DashboardDetailPageDataItem", WeightDashboardDetailPageDataItem.class, getClass().getClassLoader(), false, true); // MembersInjector
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor argument goes to getBindings and the superclass members go to
        // injectMembersBindings, which matches their use in get and in injectMembers.
        getBindings.add(preferencesUtilsAdapter);
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public WeightDashboardDetailPageDataItem get() {
        WeightDashboardDetailPageDataItem result = new WeightDashboardDetailPageDataItem(preferencesUtilsAdapter.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(WeightDashboardDetailPageDataItem object) {
        // The subclass has no injected fields, so only the superclass members are injected here.
        superAdapter.injectMembers(object);
    }
}
