/*
 * A Dagger 1 binding for TimeDashboardDetailPageDataItem. get creates an instance with the
 * no-argument constructor. injectMembers first sets the item's lazy application Context and then
 * runs the superclass member injection. attach must run before either call so that both bindings
 * are resolved.
 */
package com.ua.telrovik.dash.model;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TimeDashboardDetailPageDataItem$$InjectAdapter extends Binding<TimeDashboardDetailPageDataItem>
		implements MembersInjector<TimeDashboardDetailPageDataItem>, Provider<TimeDashboardDetailPageDataItem> {

	private Binding<Lazy<Context>> contextAdapter;
	private Binding<DashboardDetailPageDataItem> superAdapter;

	public TimeDashboardDetailPageDataItem$$InjectAdapter() {
		super("com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem", "members/com.ua.telrovik.dash.model.TimeDashboardDetailPageDataItem", false, TimeDashboardDetailPageDataItem.class);
	}

	@Override
	public void attach(Linker linker) {
		// The key joins the ForApplication qualifier with Lazy<Context>. The item receives a Lazy
		// that yields the application Context only when first asked.
		contextAdapter = (Binding<Lazy<Context>>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/dagger.Lazy<android.content.Context>", TimeDashboardDetailPageDataItem.class, getClass().getClassLoader());
		superAdapter = (Binding<DashboardDetailPageDataItem>) linker.requestBinding("members/com.ua.telrovik.dash.model.DashboardDetailPageDataItem", TimeDashboardDetailPageDataItem.class, getClass().getClassLoader(), false, true); // MembersInjector
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings are members bindings, because the context arrives through a field and not
		// through the constructor.
		injectMembersBindings.add(contextAdapter);
		injectMembersBindings.add(superAdapter);
	}

	@Override
	public TimeDashboardDetailPageDataItem get() {
		TimeDashboardDetailPageDataItem result = new TimeDashboardDetailPageDataItem();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(TimeDashboardDetailPageDataItem object) {
		// Sets the subclass field first, then lets the superclass binding fill the inherited
		// fields.
		object.context = contextAdapter.get();
		superAdapter.injectMembers(object);
	}
}
