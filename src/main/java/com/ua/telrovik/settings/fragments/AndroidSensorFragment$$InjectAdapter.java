/*
 * Dagger binding that builds AndroidSensorFragment instances and fills their injected fields. The
 * linker first calls attach to resolve one binding per dependency, and getDependencies then
 * reports those bindings. Only after that can get or injectMembers run, since both read the
 * resolved bindings. Each call to get constructs a fresh fragment and injects it the same way
 * injectMembers does for an existing one.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter that creates {@link AndroidSensorFragment} instances and injects their members.
 */
public final class AndroidSensorFragment$$InjectAdapter extends Binding
		implements Provider, MembersInjector {
	private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;
	private Binding<AndroidSensorManager> androidSensorManagerAdapter;
	private Binding<SharedPreferencesUtils> sharedPreferencesUtilsAdapter;
	private Binding<BaseFragment> baseFragmentAdapter;

	@Override public Object get() {
		return createInstance();
	}

	@Override public void injectMembers(Object t) {
		injectFields((AndroidSensorFragment) t);
	}

	/**
	 * Constructs a new instance of {@link AndroidSensorFragment$$InjectAdapter}.
	 */
	public AndroidSensorFragment$$InjectAdapter() {
		// The first key lets the fragment be requested as a type and the second as a
		// members-injection target; false means the binding has no singleton scope.
		super("com.ua.telrovik.settings.fragments.AndroidSensorFragment", "members/com.ua.telrovik.settings.fragments.AndroidSensorFragment",
				false, AndroidSensorFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker
				.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils",
				AndroidSensorFragment.class, getClass().getClassLoader());
		androidSensorManagerAdapter = (Binding<AndroidSensorManager>) linker
				.requestBinding("com.ua.telrovik.sensor.managers.AndroidSensorManager",
				AndroidSensorFragment.class, getClass().getClassLoader());
		// Requests the SharedPreferencesUtils key a second time because the fragment declares two
		// fields of that type, and each field keeps its own binding.
		sharedPreferencesUtilsAdapter = (Binding<SharedPreferencesUtils>) linker
				.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils",
				AndroidSensorFragment.class, getClass().getClassLoader());
		baseFragmentAdapter = (Binding<BaseFragment>) linker
				.requestBinding("members/com.ua.telrovik.config.BaseFragment",
				AndroidSensorFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Only members bindings are reported. The fragment is built with its no-argument constructor,
	 * so there are no constructor dependencies to add to getBindings.
	 */
	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		injectMembersBindings.add(sharedPreferencesAdapter);
		injectMembersBindings.add(androidSensorManagerAdapter);
		injectMembersBindings.add(sharedPreferencesUtilsAdapter);
		injectMembersBindings.add(baseFragmentAdapter);
	}

	public AndroidSensorFragment createInstance() {
		AndroidSensorFragment result = new AndroidSensorFragment();
		injectFields(result);
		return result;
	}

	public void injectFields(AndroidSensorFragment object) {
		object.sharedPreferences = sharedPreferencesAdapter.get();
		object.androidSensorManager = androidSensorManagerAdapter.get();
		object.sharedPreferencesUtils = sharedPreferencesUtilsAdapter.get();
		// Inherited BaseFragment fields are injected after the three declared here, by delegating
		// to the supertype's members binding.
		baseFragmentAdapter.injectMembers(object);
	}

}
